/*
 * Shows the articles from HttpApi.followArtList as a paged list with pull-to-refresh and
 * load-more; tapping a row opens that article. refresh() goes back to page 1, request() posts
 * pageNum and pageSize, and each answer goes through ListPageUtils.show into the adapter, with the
 * empty view shown whenever the adapter holds no rows. Every scroll posts the running offset as a
 * FollowDistanceEvent, and any LoginH5 event reloads from page 1. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.FollowDistanceEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.adapter.HomeChildrenRecommendAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ListPageUtils;
import com.example.lenovo.weart.views.ClassicsHeader;
import com.example.lenovo.weart.views.CustomLoadMoreView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home tab's follow feed: articles of the users that the current user follows, paged, shown
 * like the recommend feed. Scrolling posts FollowDistanceEvent, which restyles HomeFragment's bar.
 */
public class HomeChildrenFollowFragment extends BaseImmersionFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private String mTitle;
    private HomeChildrenRecommendAdapter adapter;
    /**
     * The page number for the next request, starting at 1; load-more raises it before asking,
     * refresh sets it back to 1, and it goes to ListPageUtils.show with each answer.
     */
    private int pageIndex = 1;
    /**
     * Running sum of every dy since the view was built, giving the list's offset in pixels; for
     * example, scrolls of 30 and then -10 leave 20.
     */
    private int scrollY = 0;
    /**
     * One request body shared by all pages; each request overwrites both keys before the map is
     * turned into JSON.
     */
    private final Map<String, Object> map = new HashMap<>();
    private final Gson gson = new Gson();
    /**
     * One Intent shared by all taps; each tap overwrites its target class and the "artId" extra
     * before it starts.
     */
    private final Intent intent = new Intent();

    public static HomeChildrenFollowFragment getInstance(String title) {
        HomeChildrenFollowFragment sf = new HomeChildrenFollowFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_children_recommend;
    }

    @Override
    protected void initView() {
        // Registering here makes the LoginH5 subscriber active for as long as the view exists;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivLoading.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeChildrenRecommendAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            // position indexes the adapter's current rows, so the article opened is the one on
            // screen right now.
            intent.putExtra("artId", adapter.getData().get(position).getArtId());
            startActivity(intent);
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the list back toward 0.
                scrollY += dy;
                EventBus.getDefault().post(new FollowDistanceEvent(scrollY));
            }
        });
    }

    @Override
    protected void initData() {
        swipeLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeLayout.setOnRefreshListener(refreshLayout -> refresh());
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the page after the last one loaded.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            request();
        });
        refresh();
    }

    private void refresh() {
        // Load-more is switched off while page 1 is being fetched, so reaching the end of the old
        // list cannot start a request for a later page in the meantime.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>post(HttpApi.followArtList)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {
                        // A null swipeLayout means the views are no longer bound, so a late answer
                        // is dropped without touching them.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.finishRefresh();
                        HomeChildrenRecommendModel.DataBeanX page = response.body().data;
                        // A missing data block counts as an empty page with no next page: a null
                        // list and false are passed on.
                        ListPageUtils.show(adapter, pageIndex, page == null ? null : page.getData(), page != null && page.isHasNextPage());
                        // The empty view depends on what the adapter holds after the merge, not on
                        // this page alone; an empty page 3 after 40 rows keeps it hidden.
                        rlEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {
                        // super.onError shows the shared failure toast; the refresh spinner then
                        // stops only if the views are still bound.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                    }
                });
    }

    /** A login or logout reloads the feed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        // Any isLogon value reloads; the field is never checked.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
