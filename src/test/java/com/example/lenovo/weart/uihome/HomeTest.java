/*
 * Robolectric tests that start MainActivity against TestServer and drive the home tab. They cover
 * the recommend feed and its header (banner, cover titles, recommended artists, entry icons),
 * paging through a failed and then retried load, and following artists with and without a login.
 * They also cover opening and deleting an article, the follow tab's effect on the top bar, and the
 * photo dialog opened by an EventBus post. Views are reached through a fragment's root view, its
 * recycler adapters and TestServer.row, and asynchronous results are awaited with waitFor before
 * asserting. Counts such as 10 feed items or 2 artists describe the data TestServer serves after
 * the reset that runs before each test.
 */
package com.example.lenovo.weart.uihome;

import static com.example.lenovo.weart.TestServer.fragment;
import static com.example.lenovo.weart.TestServer.row;
import static com.example.lenovo.weart.TestServer.startApp;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.eventbean.FollowDistanceEvent;
import com.example.lenovo.weart.eventbean.RecommendDistanceEvent;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.activity.SpreadTrumMoreActivity;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeBannerFeatureActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenFollowFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.views.PhotoDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Robolectric runs the activities, fragments, dialogs and toasts on the JVM, and its shadows
 * record started intents, dialogs and toasts for the assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The tests below change server data such as fan counts and articles, and later assertions
     * depend on the starting values, so reset() runs before each one.
     */
    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * getView() is null until the fragment's view is created, so this helper is only usable after
     * startApp() has returned.
     */
    private static View recommend(MainActivity activity) {
        return fragment(activity, HomeChildrenRecommendFragment.class).getView();
    }

    /**
     * The cast to BaseQuickAdapter is what gives access to getData() and the load-more module used
     * by the paging and delete checks.
     */
    private static BaseQuickAdapter<?, ?> feed(MainActivity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) recommend(activity).findViewById(R.id.recycler)).getAdapter();
    }

    @Test
    public void recommendFeedShowsHeaderAndPagesToTheEnd() {
        // Reads the coverPeople record, blanks its coverVideo and writes it back before the app
        // starts; the check that the player view is GONE relies on this.
        JsonObject cover = TestServer.call("GET", "standin/data?table=coverPeople", null, null).getAsJsonObject("data");
        cover.addProperty("coverVideo", "");
        TestServer.table("coverPeople", cover);
        // The shadow ConnectivityManager reports an active, connected Wi-Fi network before the
        // activity is created.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = startApp();
        View home = recommend(activity);
        BaseQuickAdapter<?, ?> feed = feed(activity);
        // The first page holds 10 items; the end check expects 13, so the next page adds 3 and is
        // the last one.
        assertEquals(10, feed.getData().size());
        assertEquals(4, ((Banner) home.findViewById(R.id.banner)).getRealCount());
        assertEquals("白夜", ((TextView) home.findViewById(R.id.tv_title_main1)).getText().toString());
        assertEquals("春日", ((TextView) home.findViewById(R.id.tv_title_one)).getText().toString());
        assertEquals("远方", ((TextView) home.findViewById(R.id.tv_title_two)).getText().toString());
        // Two recommended artists are listed; the follow tests use rows 1 and 0 of this list.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycler_commend)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.player).getVisibility());

        // A failed page is marked failed and the retry asks for that same page.
        TestServer.call("POST", "standin/down", "{}", null);
        // loadMoreToLoading starts the adapter's load-more request directly, without scrolling;
        // with the server down the status should settle on Fail.
        feed.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> feed.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        TestServer.call("POST", "standin/reset", "{}", null);
        feed.getLoadMoreModule().loadMoreToLoading();
        // 13 is the first page's 10 plus the 3 from the retried page, and End shows that no
        // further page is offered.
        waitFor(() -> feed.getData().size() == 13);
        assertEquals(LoadMoreStatus.End, feed.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void followingAnArtistChangesRelationAndFansFromTheServer() {
        // The returned token is used below to read home/topInfo straight from the server, so the
        // new fan count is checked there and not only on screen.
        String token = TestServer.login("13800000002", "654321");
        MainActivity activity = startApp();
        RecyclerView artists = recommend(activity).findViewById(R.id.recycler_commend);
        View bai = row(artists, 1);
        assertEquals("白夜", ((TextView) bai.findViewById(R.id.tv_nickName)).getText().toString());

        bai.findViewById(R.id.tv_guanzhu).performClick();
        // row() is looked up again inside the lambda because the row may be rebound once the
        // response arrives; the count reads 8 after the follow and 7 after the unfollow.
        waitFor(() -> "8粉丝".equals(((TextView) row(artists, 1).findViewById(R.id.tv_fans_num)).getText().toString()));
        assertEquals("已关注", ((TextView) row(artists, 1).findViewById(R.id.tv_guanzhu)).getText().toString());
        JsonObject top = TestServer.call("GET", "home/topInfo", null, token).getAsJsonObject("data");
        assertEquals(8, top.getAsJsonArray("recommendArtistList").get(1).getAsJsonObject().get("fansNum").getAsInt());

        // Tapping an artist who is already followed opens a confirmation dialog, and only its
        // positive button sends the unfollow.
        row(artists, 1).findViewById(R.id.tv_guanzhu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "关注".equals(((TextView) row(artists, 1).findViewById(R.id.tv_guanzhu)).getText().toString()));
        assertEquals("7粉丝", ((TextView) row(artists, 1).findViewById(R.id.tv_fans_num)).getText().toString());
    }

    @Test
    public void followWithoutTokenOpensLogin() {
        MainActivity activity = startApp();
        RecyclerView artists = recommend(activity).findViewById(R.id.recycler_commend);
        // No login is done here, so the follow tap is expected to start LoginActivity;
        // getNextStartedActivity returns the intent Robolectric recorded.
        row(artists, 0).findViewById(R.id.tv_guanzhu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleOpensItsDetailsAndLeavesTheFeedOnDelete() {
        TestServer.login("13800000001", "123456");
        // Stores uid 1 in the userInfo preferences before the activity starts, alongside the login
        // above; the delete on the details screen is then used with this uid in place.
        com.blankj.utilcode.util.SPUtils.getInstance("userInfo").put("uid", "1");
        MainActivity activity = startApp();
        RecyclerView list = recommend(activity).findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> feed = feed(activity);
        // The rl_one header entry starts a screen whose intent carries Flag=1.
        recommend(activity).findViewById(R.id.rl_one).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("Flag", 0));
        // The tapped feed row opens article 13, and its intent also carries a position extra that
        // is used below as an index into feed.getData().
        row(list, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(13, opened.getIntExtra("artId", 0));

        // The details screen is built from the recorded intent in the same process as
        // MainActivity, so the feed adapter can be checked once the details screen finishes.
        ArticleDetailsActivity details = Robolectric.buildActivity(ArticleDetailsActivity.class, opened).setup().get();
        waitFor(() -> "归途".equals(((TextView) details.findViewById(R.id.tv_title)).getText().toString()));
        // The item is captured before the delete so the test can check that this exact object
        // leaves the list.
        Object deleted = feed.getData().get(opened.getIntExtra("position", -1));
        details.findViewById(R.id.tv_delete).performClick();
        waitFor(details::isFinishing);
        assertTrue(!feed.getData().contains(deleted));
        // Deleting an article through the details screen leaves the rl_one entry visible.
        assertEquals(View.VISIBLE, recommend(activity).findViewById(R.id.rl_one).getVisibility());

        // The assertion comes right after post() with no waitFor, so the subscriber is expected to
        // hide rl_one before post() returns when given (1, 0).
        EventBus.getDefault().post(new ListArtiCleDelEvent(1, 0));
        assertEquals(View.GONE, recommend(activity).findViewById(R.id.rl_one).getVisibility());
    }

    @Test
    public void bannerPagesOpenTheirTargets() {
        MainActivity activity = startApp();
        Banner banner = recommend(activity).findViewById(R.id.banner);
        // A ViewPager2's first child is its internal RecyclerView, whose rows are the banner
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The URLs carry an empty token because no login is done, and the second page's name
        // parameter is URI-encoded.
        String[] expected = {
                HttpApi.activity + "&id=11&token=",
                HttpApi.sprdListDetial + "&id=21&token=&name=" + android.net.Uri.encode("艺术征集进行中"),
                HttpApi.introduction + "&exhId=3&token=",
        };
        // Each page i is selected as item i + 1 and clicked as row i + 1; pages 0 to 2 open
        // HomeToH5EverActivity with the URLs above, and page 3 opens HomeBannerFeatureActivity
        // with id "41".
        for (int i = 0; i < 4; i++) {
            banner.setCurrentItem(i + 1, false);
            row(pages, i + 1).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (i < 3) {
                assertEquals(HomeToH5EverActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(expected[i], opened.getStringExtra("url"));
            } else {
                assertEquals(HomeBannerFeatureActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("41", opened.getStringExtra("id"));
            }
        }
    }

    @Test
    public void headerEntriesOpenTheirLists() {
        MainActivity activity = startApp();
        View home = recommend(activity);
        // Parallel arrays: clicking ids[i] must start screens[i], and only the second entry (i ==
        // 1) is also checked for a hotActivityNum of 6.
        int[] ids = {R.id.iv_type_one, R.id.iv_type_two, R.id.iv_type_three, R.id.iv_type_four};
        Class<?>[] screens = {OnlineExhibitionActivity.class, ActivityMoreActivity.class, SpreadTrumMoreActivity.class, ArtProjectActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i == 1) {
                assertEquals(6, opened.getIntExtra("hotActivityNum", 0));
            }
        }
    }

    @Test
    public void followTabShowsFollowedArtistsAndRestylesTheBar() {
        TestServer.login("13800000001", "123456");
        MainActivity activity = startApp();
        // HomeFragment's view holds the tab bar and the rlBg and view_bg views whose alpha, height
        // and visibility are checked below.
        View bar = fragment(activity, HomeFragment.class).getView();
        EventBus.getDefault().post(new RecommendDistanceEvent(350));//推荐列表已滚过封面
        ((android.view.ViewGroup) ((CommonTabLayout) bar.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // The click above selects the second tab of the CommonTabLayout strip, which shows
        // HomeChildrenFollowFragment; its list fills asynchronously.
        BaseQuickAdapter<?, ?> follow = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment(activity, HomeChildrenFollowFragment.class)
                .getView().findViewById(R.id.recycler)).getAdapter();
        // After the recommend distance of 350 and the switch to the follow tab, the bar background
        // is fully opaque and 270 px high.
        waitFor(() -> follow.getData().size() == 5);
        assertEquals(1f, bar.findViewById(R.id.rlBg).getAlpha(), 0f);
        assertEquals(270, bar.findViewById(R.id.rlBg).getLayoutParams().height);
        // savePos is read statically from HomeFragment and holds the index of the selected tab.
        assertEquals(1, HomeFragment.savePos);
        assertEquals(View.GONE, bar.findViewById(R.id.view_bg).getVisibility());
        // view_bg stays GONE on the follow tab until a FollowDistanceEvent of 300 is posted, and
        // then becomes VISIBLE.
        EventBus.getDefault().post(new FollowDistanceEvent(300));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.view_bg).getVisibility());
    }

    @Test
    public void pictureTapOpensThePhotoDialogAtThatPicture() {
        MainActivity activity = startApp();
        // The dialog is shown through a fragment transaction, so the main looper is idled before
        // PhotoDialog is looked up.
        EventBus.getDefault().post(new PicListBean(new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")), 1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PhotoDialog dialog = fragment(activity, PhotoDialog.class);
        // The index 1 in the event is zero-based, so the counter reads 2/3 for three pictures.
        assertEquals("2/3", ((TextView) dialog.getView().findViewById(R.id.tv_index)).getText().toString());
        assertTrue(dialog.getDialog().isShowing());
    }
}
