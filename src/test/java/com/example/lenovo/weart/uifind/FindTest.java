/*
 * Covers the find tab and the screens it leads to. For the tab itself it checks the sectioned
 * list, refresh, picture viewer, offline state and re-tap scrolling; it also opens the online
 * exhibition, activity and art project lists on their own. Tests reach the tab through findList,
 * which taps it, idles the main looper and returns the fragment's RecyclerView. Server state is
 * steered with TestServer calls such as login, standin/data, standin/down and standin/reset.
 * Assertions on loaded data use waitFor because requests complete asynchronously.
 */
package com.example.lenovo.weart.uifind;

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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.tabfragments.FindFragment;
import com.example.lenovo.weart.tabfragments.MessFragment;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.adapter.FindMultiAdapter;
import com.example.lenovo.weart.uifind.adapter.FindMultiBannerAdapter;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.views.PhotoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    private static RecyclerView findList(MainActivity activity) {
        // The tab switch is committed through posted work, so the looper is idled before the
        // fragment is looked up.
        activity.findViewById(R.id.ll_tab_find).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fragment(activity, FindFragment.class).getView().findViewById(R.id.recycler);
    }

    @Test
    public void findTabSwitchesBetweenBannerAndPlainSectionsOnRefresh() {
        RecyclerView list = findList(startApp());
        // With banner data, the list uses the banner adapter and has four rows, and row 1 is the
        // online exhibitions section.
        waitFor(() -> list.getAdapter() instanceof FindMultiBannerAdapter && list.getAdapter().getItemCount() == 4);
        assertEquals("线上展览", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // A login after the rows were bound: the exhibitions list gets the token stored now.
        String token = TestServer.login("13800000001", "123456");
        row(list, 1).findViewById(R.id.tv_more).performClick();
        // The more link carries the token from a login made after binding, so the token is read
        // when the link is tapped.
        assertEquals(token, shadowOf((MainActivity) list.getContext()).getNextStartedActivity().getStringExtra("token"));

        // Emptying the findBanners table and pulling to refresh switches the list to the plain
        // adapter with three rows. After that switch, row 1's more link opens the activities list.
        TestServer.call("POST", "standin/data?table=findBanners", "{\"rows\":[]}", null);
        pull((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.getParent());
        waitFor(() -> list.getAdapter() instanceof FindMultiAdapter && list.getAdapter().getItemCount() == 3);
        assertEquals("艺术项目", ((TextView) row(list, 2).findViewById(R.id.tv_title)).getText().toString());
        row(list, 1).findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(ActivityMoreActivity.class.getName(), more.getComponent().getClassName());
    }

    /** What a finished pull does: the refresh layout calls its listener. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) {
        // SwipeRefreshLayout keeps its listener in the private mListener field, so the field is
        // read by reflection. setRefreshing(true) runs before onRefresh, so the layout is already
        // refreshing when the listener starts.
        try {
            java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // If the field is missing or unreadable, the test fails with this wrapped exception.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pictureTapOnTheFindTabOpensOneViewer() {
        MainActivity activity = startApp();
        RecyclerView list = findList(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Taps the first picture in row 1's nested picture list.
        row((RecyclerView) row(list, 1).findViewById(R.id.recycler), 0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one PhotoDialog is among the find fragment's child fragments and none is under
        // the home recommend fragment, so one tap opens one viewer, on this tab only.
        assertEquals(1, viewers(fragment(activity, FindFragment.class)));
        assertEquals(0, viewers(fragment(activity, HomeChildrenRecommendFragment.class)));
    }

    private static long viewers(androidx.fragment.app.Fragment tab) {
        // Counts only the PhotoDialog instances among the fragment's child fragments.
        return tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PhotoDialog).count();
    }

    @Test
    public void offlineFindTabShowsTheEmptyView() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network and makes the server fail. MainActivity is then set up
        // directly instead of through startApp.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestServer.call("POST", "standin/down", "{}", null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        findList(activity);
        // The failure toast arrives asynchronously. Once it is shown, the fragment's empty view
        // must be visible.
        waitFor(() -> "网络请求失败,请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, fragment(activity, FindFragment.class).getView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void tappingFindAgainScrollsItsListToTheTop() {
        MainActivity activity = startApp();
        RecyclerView list = findList(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // row(list, 0) makes sure the list has laid out. Scrolling to 3 and reading row 3 moves
        // the top of the list away from position 0.
        row(list, 0);
        list.scrollToPosition(3);
        row(list, 3);
        // Tapping the already selected find tab again must make position 0 the first visible row.
        activity.findViewById(R.id.ll_tab_find).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list, 0);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void messagesTabOpensWithAToken() {
        // Logs in before start so the messages tab opens with a token, then checks its title and
        // that it is shown.
        TestServer.login("13800000001", "123456");
        MainActivity activity = startApp();
        activity.findViewById(R.id.ll_tab_mess).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View mess = fragment(activity, MessFragment.class).getView();
        assertEquals("消息", ((TextView) mess.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(mess.isShown());
    }

    @Test
    public void onlineExhibitionsSearchPageAndOpenTheirPage() {
        OnlineExhibitionActivity screen = Robolectric.buildActivity(OnlineExhibitionActivity.class,
                new Intent().putExtra("token", "t")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page gives 10 items.
        waitFor(() -> adapter.getData().size() == 10);
        TestServer.call("POST", "standin/down", "{}", null);
        // With the server failing, a load-more ends in Fail. After the reset, loading again brings
        // the total to 12 with status End, so the failed page was fetched on the retry.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        TestServer.call("POST", "standin/reset", "{}", null);
        adapter.getLoadMoreModule().loadMoreToLoading();//重试同一页
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        EditText search = screen.findViewById(R.id.et_title);
        search.setText("山");
        // The search runs on the IME search action; this query gives one result.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> adapter.getData().size() == 1);
        row(list, 0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeToH5EverActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is HttpApi.H5_URL plus a hash route with flag=1, the result's exhId 2 and
        // the screen's token t.
        assertEquals(HttpApi.H5_URL + "#/introduction/index?flag=1&exhId=2&token=t", page.getStringExtra("url"));
    }

    @Test
    public void activitiesShowTabsOverFourHotOnesAndOneListOtherwise() {
        ActivityMoreActivity tabs = Robolectric.buildActivity(ActivityMoreActivity.class,
                new Intent().putExtra("hotActivityNum", 6)).setup().get();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.rl_have).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.rl_no_have).getVisibility());

        ActivityMoreActivity single = Robolectric.buildActivity(ActivityMoreActivity.class,
                new Intent().putExtra("hotActivityNum", 3)).setup().get();
        assertEquals(View.VISIBLE, single.findViewById(R.id.rl_no_have).getVisibility());
        BaseQuickAdapter<?, ?> past = (BaseQuickAdapter<?, ?>) ((RecyclerView) single.findViewById(R.id.recycler_past)).getAdapter();
        // In the single-list layout, the hot activities sit in a RecyclerView in the past list's
        // header. The wait needs 4 past items and 6 hot ones.
        RecyclerView hot = past.getHeaderLayout().findViewById(R.id.recycler_hot);
        waitFor(() -> past.getData().size() == 4 && hot.getAdapter().getItemCount() == 6);
    }

    @Test
    public void artProjectsListPaged() {
        ArtProjectActivity screen = Robolectric.buildActivity(ArtProjectActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
        // Ten items on the first page, and twelve after one load-more.
        waitFor(() -> adapter.getData().size() == 10);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 12);
    }
}
