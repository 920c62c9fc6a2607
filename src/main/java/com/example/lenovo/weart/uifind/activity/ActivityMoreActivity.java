/*
 * Shows an activity list screen in one of two layouts, chosen once from the hotActivityNum intent
 * extra: above 4 it shows rlHave and hides rlNoHave, otherwise the reverse. The tab strip and its
 * two-page pager are built in initView either way. Only the rlNoHave branch builds a
 * pull-to-refresh list of past activities, whose header view holds a nested list of hot
 * activities. Both lists post to the same getActivityList endpoint with a status value, 2 for past
 * and 1 for hot, and share pageIndex, though only the past list pages further. Tapping an item in
 * either list opens HomeToH5EverActivity with a URL built from the activity id, the stored token
 * and a dark-mode flag.
 */
package com.example.lenovo.weart.uifind.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ActivityMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.ActivityMoreAdapter;
import com.example.lenovo.weart.uifind.fragment.ActivityFragment;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现模块 - 活动更多界面
 */
public class ActivityMoreActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;

    @BindView(R.id.rl_have)
    RelativeLayout rlHave;
    @BindView(R.id.recycler_past)
    RecyclerView recyclerPast;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_no_have)
    RelativeLayout rlNoHave;
    /**
     * Reused for every item click in both lists; only its target class and url extra are set
     * before each start, and the url extra is overwritten each time.
     */
    private Intent intent;
    /**
     * Pages, titles and tab entries are filled in the same order, so index i of each list refers
     * to the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The hot adapter lives inside the header view and is created in addView; the past adapter
     * backs recyclerPast and is created in initAdapter.
     */
    private ActivityMoreAdapter activityMoreAdapterHot;
    private ActivityMoreAdapter activityMoreAdapterPast;

    private Gson gson;
    /**
     * Request bodies: mapHot is filled by requestPast and mapPast by requestHot; each is reused
     * and overwritten on every call.
     */
    private HashMap<String, String> mapHot;
    private HashMap<String, String> mapPast;
    private TextView tvTitlePast;
    private TextView tvTitleHot;
    /**
     * Page number sent by both requests. refresh resets it to 1 and loadMore advances it for the
     * past list only. The past callback reads it when the response arrives, to decide between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private RecyclerView recycler;
    private View headView;
    private int hotActivityNum;


    @Override
    protected int initLayout() {
        return R.layout.find_activity_more_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("活动");
        initTabLayout();
        intent = new Intent();

    }

    /**
     * Builds two ActivityFragment pages and two tab entries from the same titles, then lets a tab
     * tap move the pager; no pager listener is set here, so in this code only tab taps change the
     * page.
     */
    private void initTabLayout() {

        mFragments.add(ActivityFragment.getInstance("热门活动"));
        mFragments.add(ActivityFragment.getInstance("往期活动"));

        mTitles.add("热门活动");
        mTitles.add("往期活动");
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }

        //设置viewpager
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        //tabLayout关联viewPager
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Tapping the already selected tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        hotActivityNum = intent.getIntExtra("hotActivityNum", 0);
        // A missing extra counts as 0, so the list branch is shown. For example, 5 shows rlHave,
        // while 4 shows rlNoHave.
        if (hotActivityNum > 4) {
            rlHave.setVisibility(View.VISIBLE);
            rlNoHave.setVisibility(View.GONE);
        } else {
            rlHave.setVisibility(View.GONE);
            rlNoHave.setVisibility(View.VISIBLE);
            // gson, the maps, the adapters and the header exist only on this branch, so the
            // request methods and loadMore must not be called when hotActivityNum is above 4.
            gson = new Gson();
            // initAdapter must run before addView, which adds the header to
            // activityMoreAdapterPast. refresh starts first, but its hot callback relies on
            // addView having set activityMoreAdapterHot and tvTitleHot before a response is
            // handled.
            initAdapter();
            refresh();
            addView();
            swipeLayout.setOnRefreshListener(() -> {
                refresh();
            });
            activityMoreAdapterPast.setAnimationEnable(true);
            // Reaching the end of the past list asks for the next page; this listener is attached
            // only after the first refresh has started.
            activityMoreAdapterPast.getLoadMoreModule().setOnLoadMoreListener(() -> {
                loadMore();
            });
        }

    }

    /**
     * Inflates the header that sits above the past list: a hot title, a past title and a nested
     * hot RecyclerView with its own adapter.
     */
    private void addView() {
        // The list's parent is passed only for layout parameters; false keeps the inflater from
        // attaching the view, because addHeaderView places it.
        headView = getLayoutInflater().inflate(R.layout.item_head_rv_view, (ViewGroup) recyclerPast.getParent(), false);
        recycler = headView.findViewById(R.id.recycler_hot);
        tvTitleHot = headView.findViewById(R.id.tv_title);
        tvTitlePast = headView.findViewById(R.id.tv_title_past);

        // With nested scrolling off, the outer past list scrolls the header as one piece instead
        // of the inner list taking the gesture.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        activityMoreAdapterHot = new ActivityMoreAdapter(R.layout.item_find_activity, new ArrayList<>());
        recycler.setAdapter(activityMoreAdapterHot);
        activityMoreAdapterPast.addHeaderView(headView);
        // Builds the H5 URL from the tapped activity's id and the token saved in the userInfo
        // preferences, adding &black=1 when isDarkMode() is true; the past list repeats the same
        // logic.
        activityMoreAdapterHot.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            List<ActivityMoreModel.DataBeanX.DataBean> data = (List<ActivityMoreModel.DataBeanX.DataBean>) baseQuickAdapter.getData();
            String url;
            if (isDarkMode()) {
                url = HttpApi.activity + "&id=" + data.get(i).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&black=1";

            } else {
                url = HttpApi.activity + "&id=" + data.get(i).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token");

            }
            intent.setClass(this, HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }));
    }

    /**
     * Creates both request maps, styles the refresh spinner and attaches the past adapter. It must
     * run before refresh, loadMore or addView, because all of them use activityMoreAdapterPast or
     * the maps.
     */
    private void initAdapter() {
        mapHot = new HashMap<>();
        mapPast = new HashMap<>();
        //设置刷新的颜色
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        recyclerPast.setLayoutManager(new LinearLayoutManager(this));
        activityMoreAdapterPast = new ActivityMoreAdapter(R.layout.item_find_activity, new ArrayList<>());
        recyclerPast.setAdapter(activityMoreAdapterPast);
        activityMoreAdapterPast.setOnItemClickListener(((baseQuickAdapter, view, i) -> {
            List<ActivityMoreModel.DataBeanX.DataBean> data = (List<ActivityMoreModel.DataBeanX.DataBean>) baseQuickAdapter.getData();
            String url;
            if (isDarkMode()) {
                url = HttpApi.activity + "&id=" + data.get(i).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token") + "&black=1";

            } else {
                url = HttpApi.activity + "&id=" + data.get(i).getActivityId() + "&token=" + SPUtils.getInstance("userInfo").getString("token");

            }
            intent.setClass(this, HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }));
    }

    /**
     * Reloads both lists from page 1. Load-more is switched off first so a scroll cannot fetch
     * page 2 while page 1 is being replaced. Then the past request (status 2) and the hot request
     * (status 1) are both sent; either may answer first, and each one stops the spinner.
     */
    private void refresh() {
        activityMoreAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        requestPast(2);
        requestHot(1);
    }

    /**
     * Advances the page and fetches only the past list; the hot list is never paged.
     */
    private void loadMore() {
        pageIndex++;
        requestPast(2);
    }

    /**
     * 往期活动网络请求
     */
    private void requestPast(int status) {
        // pageNum, pageSize and status overwrite the previous call's values in the shared map,
        // which Gson then sends as the JSON body.
        mapHot.put("pageNum", pageIndex + "");
        mapHot.put("pageSize", ConstantsUtils.PAGESIZE);
        mapHot.put("status", status + "");
        PostRequest<BaseEntity<ActivityMoreModel.DataBeanX>> request = OkGo.post(HttpApi.getActivityList);
        request.upJson(gson.toJson(mapHot));
        request.execute(new JsonCallback<BaseEntity<ActivityMoreModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                // unbind sets swipeLayout to null, so a response arriving after the bindings are
                // cleared skips the spinner.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                List<ActivityMoreModel.DataBeanX.DataBean> data = response.body().data.getData();
                // Page 1 replaces the list and shows the past title only if something came back;
                // later pages append.
                if (pageIndex == 1) {
                    activityMoreAdapterPast.setList(data);
                    if (data.size() > 0) {
                        tvTitlePast.setVisibility(View.VISIBLE);
                    } else {
                        tvTitlePast.setVisibility(View.GONE);
                    }
                } else {
                    activityMoreAdapterPast.addData(data);
                }
                // With no further page, page 1 just turns load-more off, while a later page, say
                // page 3 with hasNextPage false, is marked ended by loadMoreEnd. Otherwise
                // loadMoreComplete lets the next scroll to the end call loadMore.
                if (!response.body().data.isHasNextPage()) {
                    if (pageIndex == 1) {
                        activityMoreAdapterPast.getLoadMoreModule().setEnableLoadMore(false);
                    } else {

                        activityMoreAdapterPast.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    activityMoreAdapterPast.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }


    /**
     * 热门活动网络请求
     */
    private void requestHot(int status) {
        // Sent with the current pageIndex, which is 1 here because only refresh calls this method,
        // right after resetting it.
        mapPast.put("pageNum", pageIndex + "");
        mapPast.put("pageSize", ConstantsUtils.PAGESIZE);
        mapPast.put("status", status + "");
        PostRequest<BaseEntity<ActivityMoreModel.DataBeanX>> request = OkGo.post(HttpApi.getActivityList);
        request.upJson(gson.toJson(mapPast));
        request.execute(new JsonCallback<BaseEntity<ActivityMoreModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                List<ActivityMoreModel.DataBeanX.DataBean> data = response.body().data.getData();
                // An empty result hides the hot title but leaves the hot list as it was. A later
                // result shows the title again.
                if (data.size() > 0) {
                    activityMoreAdapterHot.setList(data);
                    tvTitleHot.setVisibility(View.VISIBLE);
                } else {
                    tvTitleHot.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The back icon closes the screen; the click reaches here through the binding class below.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
