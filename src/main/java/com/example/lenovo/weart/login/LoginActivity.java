/*
 * Collects the phone and password, checks that neither is empty, and posts them as JSON to the
 * login address. Only an answer with status 1 and non-null data counts as success. On success the
 * profile is written to preferences, then two events go out, and the screen closes. Any other
 * answer shows the server's msg. Request failures fall to JsonCallback's onError toast.
 */
package com.example.lenovo.weart.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.LoginModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.MainStateBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: phone and password. On success the token and the profile are kept in the "userInfo"
 * preferences, the feeds reload, MainActivity goes back to the tab in "curIndex", and this closes.
 */
public class LoginActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Switches the cancel icon to the black variant for this screen.
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves both views. The cancel branch returns early, so every other id falls
     * through to the login path.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_login})
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.iv_cancel) {
            finish();
            return;
        }
        // The phone is trimmed but the password is not, so spaces typed in the password are sent
        // as part of it.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToastUtils.showCenter("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MyToastUtils.showCenter("请输入密码");
            return;
        }
        // Serialised by Gson as {"phone":"...","password":"..."}.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        // The callback must be an anonymous subclass. JsonCallback.convertResponse reads T from
        // getGenericSuperclass, and a raw or non-generic callback would make that cast fail.
        OkGo.<BaseEntity<LoginModel.DataBean>>post(HttpApi.login)
                .upJson(new Gson().toJson(map))
                .execute(new JsonCallback<BaseEntity<LoginModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<LoginModel.DataBean>> response) {
                        LoginModel.DataBean data = response.body().data;
                        // Both a non-1 status and a missing data object end here, and the server's
                        // msg is shown as the toast.
                        if (response.body().status != 1 || data == null) {
                            MyToastUtils.showCenter(response.body().msg);
                            return;
                        }
                        // Saved before the events are posted, so anything reacting to them finds
                        // the new values, including the token that JsonCallback.onStart adds to
                        // later requests.
                        save(data);
                        EventBus.getDefault().post(new LoginH5(2));
                        // MainStateBean is posted only when the launcher passed curIndex. The
                        // default 0 in getIntExtra is therefore never used.
                        if (getIntent().hasExtra("curIndex")) {
                            EventBus.getDefault().post(new MainStateBean("1", String.valueOf(getIntent().getIntExtra("curIndex", 0))));
                        }
                        finish();
                    }
                });
    }

    /**
     * Writes each profile field under its own key in the "userInfo" preferences, overwriting
     * whatever an earlier login stored.
     */
    private static void save(LoginModel.DataBean data) {
        SPUtils sp = SPUtils.getInstance("userInfo");
        sp.put("token", data.getToken());
        sp.put("uid", data.getUid());
        sp.put("phone", data.getPhone());
        sp.put("headPic", data.getHeadPic());
        sp.put("nickName", data.getNickName());
        sp.put("realName", data.getRealName());
        sp.put("sex", data.getSex());
        sp.put("provinceCode", data.getProvinceCode());
        sp.put("provinceName", data.getProvinceName());
        sp.put("cityCode", data.getCityCode());
        sp.put("cityName", data.getCityName());
        sp.put("countyCode", data.getCountyCode());
        sp.put("countyName", data.getCountyName());
        sp.put("jobCode", data.getJobCode());
        sp.put("jobName", data.getJobName());
        sp.put("location", data.getLocation());
        sp.put("identityType", data.getIdentityType());
    }
}
