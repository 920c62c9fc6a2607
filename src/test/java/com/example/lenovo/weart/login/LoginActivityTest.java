package com.example.lenovo.weart.login;

import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.MainStateBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * LoginH5 and MainStateBean events in posting order, used to check both their order and their
     * count.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
        // Registration follows reset, because reset nulls EventBus's default instance.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogin(LoginH5 event) {
        events.add(event);
    }

    @Subscribe
    public void onMain(MainStateBean event) {
        events.add(event);
    }

    /**
     * Fills both fields, taps login and idles the main looper once. The server's answer arrives
     * asynchronously, so callers that need it use waitFor.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void loginChecksFieldsThenStoresTheTokenAndProfile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new android.content.Intent().putExtra("curIndex", 1)).setup().get();
        type(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // With a wrong password the test waits for the server's toast; the activity stays open and
        // no token is stored.
        type(login, "13800000001", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance("userInfo").getString("token"));

        // With a correct password the activity finishes once the answer arrives, and the profile
        // fields land in userInfo.
        type(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        SPUtils user = SPUtils.getInstance("userInfo");
        assertFalse(user.getString("token").isEmpty());
        assertEquals("1", user.getString("uid"));
        assertEquals("林墨", user.getString("nickName"));
        assertEquals("1", user.getString("identityType"));
        assertEquals(1, user.getInt("sex"));
        // Exactly two events arrive, LoginH5 with isLogon 2 first and MainStateBean with
        // isBackHome "1" second.
        assertEquals(2, ((LoginH5) events.get(0)).isLogon);
        assertEquals("1", ((MainStateBean) events.get(1)).isBackHome);
        assertTrue(events.size() == 2);
    }
}
