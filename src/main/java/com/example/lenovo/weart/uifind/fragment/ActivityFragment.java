/*
 * Shows one tab of activities, paged through ActivityMoreAdapter. refresh resets to page 1,
 * load-more advances the page, and both go through request. request posts the page, page size and
 * a status chosen from the tab title as JSON. The reply is merged by ListPageUtils.show, which
 * receives pageIndex and the server's hasNextPage flag. Tapping a row builds the activity's H5 url
 * and opens it in HomeToH5EverActivity.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.ActivityMoreModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.ActivityMoreAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ListPageUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One tab of ActivityMoreActivity: the hot activities ("热门活动", status 1) or the past ones
 * (status 2), paged. An activity opens its H5 page.
 */
public class ActivityFragment extends BaseImmersionFragment {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Set only by getInstance. Any title other than the hot-activities one, including null, makes
     * request send status 2.
     */
    private String mTitle;
    private ActivityMoreAdapter adapter;
    /**
     * The 1-based page sent with the next request. refresh resets it to 1, and load-more
     * increments it just before requesting.
     */
    private int pageIndex = 1;
    /**
     * One map is reused for every request. Its three keys are overwritten before each post, so
     * values from an earlier page are never sent.
     */
    private final Map<String, String> map = new HashMap<>();
    private final Gson gson = new Gson();

    public static ActivityFragment getInstance(String title) {
        ActivityFragment sf = new ActivityFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_new_fragment;
    }

    @Override
    protected void initView() {
        // The loading image is hidden from the start; progress is shown by the swipe layout
        // instead.
        ivLoading.setVisibility(View.GONE);
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityMoreAdapter(R.layout.item_find_activity, new ArrayList<>());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            // The url appends the activity id and the token stored when the row is tapped, plus
            // "&black=1" in dark mode. A login after the list loaded still reaches the page.
            String url = HttpApi.activity + "&id=" + adapter.getData().get(i).getActivityId()
                    + "&token=" + SPUtils.getInstance("userInfo").getString("token") + (isDarkMode() ? "&black=1" : "");
            Intent intent = new Intent(getContext(), HomeToH5EverActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The counter is bumped before the request, and the success callback passes this same
            // pageIndex to ListPageUtils.show.
            pageIndex++;
            request();
        });
        refresh();
    }

    private void refresh() {
        // Load-more is turned off while page 1 reloads, so a scroll cannot ask for a later page
        // mid-refresh. Paging state is set again from the reply's hasNextPage flag.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        // Status "1" is sent only for the hot-activities tab; every other title sends "2".
        map.put("status", "热门活动".equals(mTitle) ? "1" : "2");
        OkGo.<BaseEntity<ActivityMoreModel.DataBeanX>>post(HttpApi.getActivityList)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<ActivityMoreModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                        // The reply can arrive after the fragment's views are unbound. A null
                        // swipeLayout is taken as that case, and the result is dropped.
                        if (swipeLayout == null) {
                            return;
                        }
                        swipeLayout.setRefreshing(false);
                        ActivityMoreModel.DataBeanX page = response.body().data;
                        // pageIndex tells ListPageUtils whether this page replaces the list, for
                        // page 1, or adds to it.
                        ListPageUtils.show(adapter, pageIndex, page.getData(), page.isHasNextPage());
                        // The empty view depends on the adapter's whole list after merging, not on
                        // this page alone.
                        rlEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<BaseEntity<ActivityMoreModel.DataBeanX>> response) {
                        super.onError(response);
                        // The same null check as on success keeps a late error from touching views
                        // that are already gone.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
