/*
 * Robolectric tests of the main screen, run against TestServer, which setUp resets before each
 * test. They cover tab switching and its login gate, a reload on repeated home taps, the publish
 * sheet for each user identity, the update notice, double-back exit, the tab restored after
 * recreation and the two tab styles. tap clicks a view and drains the main looper so click effects
 * are in place before assertions. started reads the next launched activity's class name, and
 * waitFor covers work that finishes later.
 */
package com.example.lenovo.weart;

import static com.example.lenovo.weart.TestServer.fragment;
import static com.example.lenovo.weart.TestServer.startApp;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.CirclesFragment;
import com.example.lenovo.weart.tabfragments.MessFragment;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginaArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Idling runs the work the click posted, such as fragment transactions and dialogs, before the
     * caller asserts.
     */
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric removes each intent it returns here, so successive calls see successive
     * launches; null means nothing was started.
     */
    private static String started(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-mdpi")
    public void startShowsTheHomeFeedInItsPicture() throws Exception {
        // The picture file StartApp.PICTURE is read back and decoded. The mdpi qualifier at 360dp
        // wide makes its width 360 pixels.
        StartApp.launch();
        byte[] png = java.nio.file.Files.readAllBytes(StartApp.PICTURE.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(360, picture.getWidth());
        // The cover block at the top is dark, the feed's entry row below it has colour.
        assertEquals(0x2A, picture.getPixel(180, 120) & 0xFF);
        assertTrue(picture.getPixel(40, 630) != picture.getPixel(180, 120));
    }

    /**
     * Counts the attached fragments of one type, which shows that login or recreation added no
     * duplicate tab.
     */
    private static long count(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void tabsNeedATokenForMessagesAndMine() {
        MainActivity activity = startApp();
        tap(activity, R.id.ll_tab_find);
        assertTrue(fragment(activity, CirclesFragment.class).isVisible());
        tap(activity, R.id.ll_tab_mess);
        // The intent is kept so LoginActivity can be built from it below.
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(fragment(activity, CirclesFragment.class).isVisible());
        tap(activity, R.id.ll_tab_mine);
        assertEquals(LoginActivity.class.getName(), started(activity));

        // Logs in through the real screen and waits until it finishes, after which the messages
        // and mine tabs open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        // The login left a single CirclesFragment, still the one shown.
        assertEquals(1, count(activity, CirclesFragment.class));
        assertTrue(fragment(activity, CirclesFragment.class).isVisible());
        tap(activity, R.id.ll_tab_mess);
        assertTrue(fragment(activity, MessFragment.class).isVisible());
        tap(activity, R.id.ll_tab_mine);
        assertTrue(fragment(activity, MineFragment.class).isVisible());
        assertFalse(fragment(activity, MessFragment.class).isVisible());
    }

    @Test
    public void tappingHomeTwiceReloadsTheFeed() {
        MainActivity activity = startApp();
        // The first item is kept by reference, so a reload is detected as a new object at index 0.
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
        Object first = feed.getData().get(0);
        // The test itself subscribes, and onRefresh collects each HomeRefreshEvent in refreshes.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tap(activity, R.id.ll_tab_home);
        tap(activity, R.id.ll_tab_home);
        // Exactly one refresh event must follow the two taps. Then a fresh page of 10 items must
        // replace the first item.
        assertEquals(1, refreshes.size());
        waitFor(() -> feed.getData().size() == 10 && feed.getData().get(0) != first);
    }

    /**
     * JUnit builds a new test instance per test, so this list starts empty in each test.
     */
    private final java.util.List<Object> refreshes = new java.util.ArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onRefresh(com.example.lenovo.weart.eventbean.HomeRefreshEvent event) {
        refreshes.add(event);
    }

    private static View publishSheet(MainActivity activity) {
        // A dialog from an earlier round is dismissed first, so the wait below can't match a stale
        // sheet.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        tap(activity, R.id.ll_tab_fabu);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.ll_first).getRootView();
    }

    @Test
    public void publishSheetFollowsTheServersIdentity() {
        // Row u of first lists what ll_first, ll_two and ll_three open for users[u], with null
        // meaning that entry is INVISIBLE. labels[u] is the expected tv_first text. User index 3
        // is the only one with ll_second visible and an ll_four entry.
        String[][] users = {{"13800000004", "222222"}, {"13800000001", "123456"}, {"13800000002", "654321"}, {"13800000003", "111111"}};
        String[][] first = {
                {ShareArtActivity.class.getName(), CollectArtActivity.class.getName(), null},
                {OriginaArtActivity.class.getName(), ShareArtActivity.class.getName(), CollectArtActivity.class.getName()},
                {ShareArtActivity.class.getName(), CollectArtActivity.class.getName(), ProjectReportFirstActivity.class.getName()},
                {OriginaArtActivity.class.getName(), ShareArtActivity.class.getName(), CollectArtActivity.class.getName()},
        };
        int[] entries = {R.id.ll_first, R.id.ll_two, R.id.ll_three};
        String[] labels = {"艺术分享", "原创作品", "艺术分享", "原创作品"};
        // One app, the users logging in one after another: each sheet is that user's own.
        MainActivity activity = startApp();
        for (int u = 0; u < users.length; u++) {
            TestServer.login(users[u][0], users[u][1]);
            for (int e = 0; e < entries.length; e++) {
                View sheet = publishSheet(activity);
                assertEquals(u == 3 ? View.VISIBLE : View.GONE, sheet.findViewById(R.id.ll_second).getVisibility());
                assertEquals(labels[u], ((TextView) sheet.findViewById(R.id.tv_first)).getText().toString());
                // An absent entry is INVISIBLE, not GONE.
                assertEquals(first[u][e] == null ? View.INVISIBLE : View.VISIBLE, sheet.findViewById(entries[e]).getVisibility());
                if (first[u][e] == null) {
                    continue;
                }
                sheet.findViewById(entries[e]).performClick();
                assertEquals(first[u][e], started(activity));
            }
            // For user index 3 the sheet is reopened once more to check that ll_four opens the
            // project report screen.
            if (u == 3) {
                publishSheet(activity).findViewById(R.id.ll_four).performClick();
                assertEquals(ProjectReportFirstActivity.class.getName(), started(activity));
            }
        }
    }

    @Test
    public void publishWithAnUnknownTokenOffersLoginAndWithoutOneOpensIt() {
        MainActivity activity = startApp();
        tap(activity, R.id.ll_tab_fabu);
        assertEquals(LoginActivity.class.getName(), started(activity));

        // With no token the tap went straight to login; a token the server doesn't know brings up
        // the expired-login dialog instead, whose positive button opens login.
        SPUtils.getInstance("userInfo").put("token", "expired");
        tap(activity, R.id.ll_tab_fabu);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录失效,请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void updateNoticeFollowsTheForceFlag() {
        int[] flags = {0, 1, 2};
        for (int flag : flags) {
            // Each flag starts from a reset server and dialog record, so the latest alert comes
            // from this start alone.
            TestServer.reset();
            ShadowAlertDialog.reset();
            // The version row is posted before startApp, so the app sees it on launch.
            TestServer.call("POST", "standin/data?table=version", "{\"rows\":{\"androidDownUrl\":\"x\",\"androidIsForce\":" + flag
                    + ",\"androidVerName\":\"2.0\",\"androidDes\":\"新功能\",\"androidVerCode\":2}}", null);
            startApp();
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            if (flag == 0) {
                assertNull(notice);
                continue;
            }
            assertEquals("新功能", shadowOf(notice).getMessage().toString());
            // Flag 1 must leave no visible negative button and flag 2 must show one; flag 0 shows
            // no notice at all.
            assertEquals(flag == 1, notice.getButton(AlertDialog.BUTTON_NEGATIVE) == null
                    || notice.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void backOnceHintsAndClearsTheUrlKeysTwiceCloses() {
        MainActivity activity = startApp();
        // The key is set so the test can see the first back press clear it; a removed key reads as
        // empty.
        SPUtils.getInstance("URL").put("IpUrl", "http://x");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance("URL").getString("IpUrl"));
        assertFalse(activity.isFinishing());

        // The second back press calls System.exit. This manager turns that call into a
        // SecurityException carrying the status, and the finally block puts the previous manager
        // back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allowing every permission lets the manager be installed and replaced without
            // tripping its own checks.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // If no exit happened, nothing is thrown, and the activity must still be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityShowsTheSavedTab() {
        // Logging in first lets the mine tab open instead of login.
        TestServer.login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.ll_tab_mine);
        View mine = fragment(controller.get(), MineFragment.class).getView();
        // Waiting for the fans count confirms the tab's server data arrived before recreation.
        waitFor(() -> "12".equals(((TextView) mine.findViewById(R.id.tv_fans_num)).getText().toString()));
        // Recreation restores fragments from saved state; idling lets them reattach.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        // The saved tab comes back as the only MineFragment and is shown, and its tab label has
        // the selected colour.
        assertTrue(fragment(again, MineFragment.class).isVisible());
        assertEquals(1, count(again, MineFragment.class));
        assertEquals(again.getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF),
                ((TextView) again.findViewById(R.id.tv_tab_mine)).getCurrentTextColor());
        // Switching still works after restore, and going home adds no second HomeFragment.
        tap(again, R.id.ll_tab_mess);
        assertTrue(fragment(again, MessFragment.class).isVisible());
        assertFalse(fragment(again, MineFragment.class).isVisible());
        tap(again, R.id.ll_tab_home);
        assertEquals(1, count(again, com.example.lenovo.weart.tabfragments.HomeFragment.class));
        assertFalse(fragment(again, MessFragment.class).isVisible());
        // A tab restored but never shown has no view; removing it must not crash.
        MessFragment unshown = new MessFragment();
        again.getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, unshown)
                .setMaxLifecycle(unshown, androidx.lifecycle.Lifecycle.State.CREATED).commitNow();
        again.getSupportFragmentManager().beginTransaction().remove(unshown).commitNow();
    }

    @Test
    public void styleOneShowsStaticTabImages() {
        // Style 1 hides the publish image and gives the home tab a static picture instead of a
        // Lottie animation.
        SPUtils.getInstance("styleTheme").put("styleTheme", "1");
        MainActivity activity = startApp();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_tab_fabu).getVisibility());
        assertFalse(((android.widget.ImageView) activity.findViewById(R.id.lottie_tab_home)).getDrawable() instanceof LottieDrawable);

        // Style 0 is read at the next start, which shows the animated Lottie icon.
        SPUtils.getInstance("styleTheme").put("styleTheme", "0");
        MainActivity animated = startApp();
        assertTrue(((android.widget.ImageView) animated.findViewById(R.id.lottie_tab_home)).getDrawable() instanceof LottieDrawable);
    }
}
