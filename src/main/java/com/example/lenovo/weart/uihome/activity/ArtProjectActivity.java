/*
 * Lists art projects page by page, with a keyword search. refresh resets to page 1 and turns off
 * load-more, and load-more increments the page; both go through request. request sends a GET with
 * the keyword box's current text, the page and the page size. The reply's items and hasNextPage
 * flag go to ListPageUtils.show together with pageIndex.
 */
package com.example.lenovo.weart.uihome.activity;

import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.ArtProjectModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.adapter.ArtProjectAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ListPageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;


/**
 * 艺术项目: the art projects, paged, searchable by title.
 */
public class ArtProjectActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private ArtProjectAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected int initLayout() {
        return R.layout.mine_recomm_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivCancel.setOnClickListener(v -> finish());
        tvTitle.setText("艺术项目");
        // Only the keyboard's search action starts a new search from page 1 and hides the
        // keyboard. Returning false leaves the editor's default handling of the action in place.
        etTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh();
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        adapter = new ArtProjectAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            request();
        });
        refresh();
    }

    private void refresh() {
        // Load-more stays off while page 1 reloads, so a scroll cannot request page 2 for the old
        // list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        // The keyword is read from the box on every request, load-more included. If the box is
        // edited without searching, the next page is fetched for the new text. For example,
        // searching "a", then typing "b" and scrolling, requests page 2 for "ab".
        OkGo.<BaseEntity<ArtProjectModel.DataBeanX>>get(HttpApi.artProjectList)
                .params("keyword", etTitle.getText().toString())
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<ArtProjectModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                        swipeLayout.setRefreshing(false);
                        ArtProjectModel.DataBeanX page = response.body().data;
                        // pageIndex lets ListPageUtils treat page 1 as a replacement and later
                        // pages as additions.
                        ListPageUtils.show(adapter, pageIndex, page.getData(), page.isHasNextPage());
                    }

                    @Override
                    public void onError(Response<BaseEntity<ArtProjectModel.DataBeanX>> response) {
                        // The error path only stops the refresh spinner; the list and pageIndex
                        // are left as they are.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }
}
