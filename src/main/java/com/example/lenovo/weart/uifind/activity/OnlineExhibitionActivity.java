/*
 * Shows a searchable, paged list of online exhibitions. The search key on the keyboard and the
 * pull-to-refresh gesture both reload from page 1 with the current text as the keyword, while
 * scrolling to the end fetches the next page. All three go through request, a GET to exhibitList
 * whose callback replaces or appends by pageIndex. Tapping an exhibition opens
 * HomeToH5EverActivity on an H5 introduction page built from its id and the token passed in by the
 * launching intent.
 */
package com.example.lenovo.weart.uifind.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.OnlineExhibitionModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.OnlineExhibitionAdapter;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 线上展览
 */

public class OnlineExhibitionActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Current page: 1 means the next response replaces the list, and anything higher appends. It
     * is lowered again if a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Reused for every item click; the local intent declared in initView only reads the incoming
     * extras.
     */
    private Intent intent;
    private OnlineExhibitionAdapter onlineExhibitionAdapter;
    /**
     * Token handed over through the launching intent and placed unchanged in every exhibition URL.
     */
    private String token;

    @Override
    protected int initLayout() {
        return R.layout.mine_recomm_activity;
    }

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("线上展览");
        intent = new Intent();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        // Only the search action reloads; returning false leaves the event unconsumed.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(this);
                etTitle.clearFocus();
            }
            return false;
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));

        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        onlineExhibitionAdapter = new OnlineExhibitionAdapter();
        recycler.setAdapter(onlineExhibitionAdapter);
        onlineExhibitionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<OnlineExhibitionModel.DataBeanX.DataBean> data = (List<OnlineExhibitionModel.DataBeanX.DataBean>) adapter.getData();
                int ehbId = data.get(position).getEhbId();
                // For example, id 12 appends #/introduction/index?flag=1&exhId=12&token= and then
                // the token to H5_URL.
                String url = HttpApi.H5_URL + "#/introduction/index?flag=1&exhId=" + ehbId + "&token=" + token;
                intent.setClass(OnlineExhibitionActivity.this, HomeToH5EverActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // initView has already created the adapter, so the first request can run here; the
        // listeners are attached after it starts.
        refresh();
        onlineExhibitionAdapter.setAnimationEnable(true);
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        onlineExhibitionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
    }


    /**
     * Turns load-more off so a scroll cannot fetch page 2 while page 1 is being replaced, then
     * requests page 1 with the current keyword.
     */
    private void refresh() {
        onlineExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * The keyword is read from the search box on every call, so a later page uses whatever text is
     * there now, not the text used for page 1.
     */
    private void request() {
        OkGo.<BaseEntity<OnlineExhibitionModel.DataBeanX>>get(HttpApi.exhibitList)
                .params("keyword", etTitle.getText().toString())
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<OnlineExhibitionModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<OnlineExhibitionModel.DataBeanX>> response) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        OnlineExhibitionModel.DataBeanX data = response.body().data;
                        boolean hasNextPage = data.isHasNextPage();
                        List<OnlineExhibitionModel.DataBeanX.DataBean> dataX = data.getData();
                        int size = dataX.size();
                        if (pageIndex == 1) {
                            onlineExhibitionAdapter.setList(dataX);
                        } else {
                            onlineExhibitionAdapter.addData(dataX);
                        }
                        // With no next page, a first page of 3 items or fewer just turns load-more
                        // off, while a larger first page or any later page shows the end state.
                        // For example, page 1 with 8 items and hasNextPage false calls
                        // loadMoreEnd, but page 1 with 2 items does not.
                        if (!hasNextPage) {
                            if (pageIndex == 1 && size <= 3) {
                                onlineExhibitionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                onlineExhibitionAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            // More pages exist, so the footer resets and the next scroll to the
                            // end calls loadMore.
                            onlineExhibitionAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<OnlineExhibitionModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failed request also stops the refresh spinner; a failed later page is
                        // marked failed and its number given back for the retry.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A failure on page 1 leaves pageIndex at 1. A failure on page 3 drops it
                        // back to 2, so the next loadMore asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                            onlineExhibitionAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
