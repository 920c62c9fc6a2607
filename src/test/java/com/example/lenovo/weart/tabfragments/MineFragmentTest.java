/*
 * Drives the mine tab of the main screen under Robolectric. Each test logs in through TestServer,
 * seeds the userInfo preferences, opens the tab, and then checks what the fragment shows or which
 * screen a tap starts. The header first shows the cached nickname and later shows counts that
 * arrive from the server, so assertions on server data sit behind waitFor. Taps go through
 * clickOpens, which idles the main looper and then takes the next started intent, so each check
 * sees only the screen its own tap opened. Publishing sheets and the expired-login dialog are
 * reached through ShadowDialog's latest dialog.
 */
package com.example.lenovo.weart.tabfragments;

import static com.example.lenovo.weart.TestServer.fragment;
import static com.example.lenovo.weart.TestServer.startApp;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginaArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uimine.activity.AttentionandFansActivity;
import com.example.lenovo.weart.uimine.activity.BasicInfoActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MineFavoriteActivity;
import com.example.lenovo.weart.uimine.activity.MineRecommendActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.MineZhanLanActivity;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Runs TestServer.reset before every test. headerFollowsTheIdentity calls it again for each
     * user, because it logs in several times within one test.
     */
    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Logs in as the given user, with the profile the app keeps, and opens the mine tab. */
    private static MainActivity mine(String phone, String password) {
        // The login comes before startApp, so the activity starts already logged in. The two puts
        // fill the cached profile, which is why the first test can assert the nickname at once
        // without waiting for the server.
        TestServer.login(phone, password);
        SPUtils.getInstance("userInfo").put("nickName", "缓存的名字");
        SPUtils.getInstance("userInfo").put("phone", phone);
        MainActivity activity = startApp();
        // Tapping the tab commits the fragment switch through posted work, so the looper is idled
        // before a caller looks the fragment up.
        activity.findViewById(R.id.ll_tab_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the text of the view with this id under root. It throws ClassCastException if that
     * view is not a TextView, and NullPointerException if root has no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, lets posted work run, then pops the next started intent from the activity's shadow
     * queue; because the intent is popped, two calls never see the same one. If the click started
     * nothing, getNextStartedActivity gives null and the getComponent call fails the test with a
     * NullPointerException. The intent is returned so callers can check its extras.
     */
    private static Intent clickOpens(MainActivity activity, View view, Class<?> screen) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void mineTabShowsTheCachedProfileThenTheServersCounts() {
        MainActivity activity = mine("13800000001", "123456");
        View mine = fragment(activity, MineFragment.class).getView();
        assertEquals("缓存的名字", text(mine, R.id.tv_name));
        // The fans count 12 arrives from the server after the cached header is drawn, so this line
        // waits for it. The collect and works counts are then read without waiting, so they must
        // be set no later than the fans count.
        waitFor(() -> "12".equals(text(mine, R.id.tv_fans_num)));
        assertEquals("3", text(mine, R.id.tv_collect_num));
        assertEquals("7", text(mine, R.id.tv_works_num));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_auth_one).getVisibility());
    }

    @Test
    public void headerFollowsTheIdentity() {
        // Each pass picks its expectations by the phone's last digit. Ending in 2 shows the
        // project-person texts and hides the third artist entry. Ending in 3 shows the second auth
        // block and hides the first. Ending in 4 shows rl_auth_to and hides iv_auth.
        String[][] users = {{"13800000002", "654321"}, {"13800000003", "111111"}, {"13800000004", "222222"}};
        for (String[] user : users) {
            // Resets for every user, as setUp does for a whole test, because mine logs in again on
            // each pass.
            TestServer.reset();
            View mine = fragment(mine(user[0], user[1]), MineFragment.class).getView();
            if (user[0].endsWith("2")) {
                waitFor(() -> "认证项目人".equals(text(mine, R.id.tv_auth_one)));
                assertEquals("项目报备", text(mine, R.id.tv_auth_one_two));
                assertEquals(View.INVISIBLE, mine.findViewById(R.id.ll_auto_one_three).getVisibility());
            } else if (user[0].endsWith("3")) {
                waitFor(() -> mine.findViewById(R.id.rl_auth_two).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_one).getVisibility());
            } else {
                waitFor(() -> mine.findViewById(R.id.rl_auth_to).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, mine.findViewById(R.id.iv_auth).getVisibility());
            }
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity activity = mine("13800000001", "123456");
        View mine = fragment(activity, MineFragment.class).getView();
        // Waits for the server counts before any tap, so the user's entries are in place when they
        // are clicked.
        waitFor(() -> "12".equals(text(mine, R.id.tv_fans_num)));
        // The extra entry row is not shown for this user.
        assertFalse(mine.findViewById(R.id.ll_more_entry).isShown());
        // The nickname extra matches the value seeded in mine.
        assertEquals("缓存的名字", clickOpens(activity, mine.findViewById(R.id.tv_name), BasicInfoActivity.class).getStringExtra("nickName"));
        // The seleType extra chooses the list: 1 for ll_collect, 2 for ll_fans and 0 for
        // ll_fans_to.
        assertEquals(1, clickOpens(activity, mine.findViewById(R.id.ll_collect), AttentionandFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(2, clickOpens(activity, mine.findViewById(R.id.ll_fans), AttentionandFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(0, clickOpens(activity, mine.findViewById(R.id.ll_fans_to), AttentionandFansActivity.class).getIntExtra("seleType", -1));
        // videoNum 1 and collectVideoNum 4 are the values this user's data gives, passed on as int
        // extras.
        assertEquals(1, clickOpens(activity, mine.findViewById(R.id.ll_works), MineFabuActivity.class).getIntExtra("videoNum", -1));
        assertEquals(4, clickOpens(activity, mine.findViewById(R.id.ll_collect_to), MineFavoriteActivity.class).getIntExtra("collectVideoNum", -1));
        clickOpens(activity, mine.findViewById(R.id.ll_recommend), MineRecommendActivity.class);
        clickOpens(activity, mine.findViewById(R.id.ll_feedback), FeedbackActivity.class);
        // Both userId 1 and the login phone travel as string extras.
        assertEquals("1", clickOpens(activity, mine.findViewById(R.id.ll_activity), MineActivity.class).getStringExtra("userId"));
        assertEquals("13800000001", clickOpens(activity, mine.findViewById(R.id.ll_system_settings), MinesystemActivity.class).getStringExtra("phone"));
        clickOpens(activity, mine.findViewById(R.id.tv_home_page), UserHomePageActivity.class);
        clickOpens(activity, mine.findViewById(R.id.rl_auth_to), ProjectAuthPeopleActivity.class);
        // Identity "1": the three artist entries.
        clickOpens(activity, mine.findViewById(R.id.ll_auto_one_one), MineResumeActivity.class);
        // getBooleanExtra defaults to true here, so a false result proves the extra is set to
        // false and not merely absent.
        assertEquals(false, clickOpens(activity, mine.findViewById(R.id.ll_auto_one_two), ShowreelCloudActivity.class).getBooleanExtra("addPro", true));
        clickOpens(activity, mine.findViewById(R.id.ll_auto_one_three), MineZhanLanActivity.class);
        clickOpens(activity, mine.findViewById(R.id.ll_project), MyProjcetCenterActivity.class);
        clickOpens(activity, mine.findViewById(R.id.ll_project_report), ProjectReportFirstActivity.class);
    }

    @Test
    public void identityTwoEntriesOpenTheProjectScreens() {
        MainActivity activity = mine("13800000002", "654321");
        View mine = fragment(activity, MineFragment.class).getView();
        waitFor(() -> "认证项目人".equals(text(mine, R.id.tv_auth_one)));
        // For the phone ending in 2, the same two entry views open the project screens instead, so
        // where these entries lead depends on the user.
        clickOpens(activity, mine.findViewById(R.id.ll_auto_one_one), MyProjcetCenterActivity.class);
        clickOpens(activity, mine.findViewById(R.id.ll_auto_one_two), ProjectReportFirstActivity.class);
    }

    @Test
    public void publishButtonShowsTheStoredIdentitysEntries() {
        // Identity "0" opens the sheet first; then the server gives "1" and the tab is shown again.
        MainActivity activity = mine("13800000004", "222222");
        View mine = fragment(activity, MineFragment.class).getView();
        // Waiting until identityType 0 is stored shows this user's fetch has finished before the
        // publish button is tapped.
        waitFor(() -> "0".equals(SPUtils.getInstance("userInfo").getString("identityType")));
        mine.findViewById(R.id.iv_mine_add_fabu).performClick();
        // The first sheet is closed with its cancel button before the user changes.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_publish_cancel).performClick();
        // The app logs in as the other user, and the tabs switch away and back so the mine tab is
        // shown again. The wait then confirms identityType 1 is stored before the second tap, so
        // the sheet reflects the new value.
        TestServer.login("13800000001", "123456");
        activity.findViewById(R.id.ll_tab_home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_tab_mine).performClick();
        waitFor(() -> "1".equals(SPUtils.getInstance("userInfo").getString("identityType")));
        mine.findViewById(R.id.iv_mine_add_fabu).performClick();
        // getRootView gives the whole sheet layout, so the remaining views are found under one
        // root.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_first).getRootView();
        // With identityType 1, the second row is gone, the first row is titled as original works,
        // and the third row is visible.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_second).getVisibility());
        assertEquals("原创作品", text(sheet, R.id.tv_first));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_three).getVisibility());
        clickOpens(activity, sheet.findViewById(R.id.ll_first), OriginaArtActivity.class);
        clickOpens(activity, sheet.findViewById(R.id.ll_two), ShareArtActivity.class);
        clickOpens(activity, sheet.findViewById(R.id.ll_three), CollectArtActivity.class);
    }

    @Test
    public void expiredLoginEventOffersToLogInAgain() {
        MainActivity activity = mine("13800000001", "123456");
        // Posting a LoginBean with 2 on the default EventBus makes the app show a dialog, and its
        // positive button is pressed.
        EventBus.getDefault().post(new LoginBean("2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // A fresh, unattached View is clicked only to reuse the idle-and-pop steps of clickOpens.
        // The intent checked is the one the dialog's positive button started.
        clickOpens(activity, new View(activity), LoginActivity.class);
    }
}
