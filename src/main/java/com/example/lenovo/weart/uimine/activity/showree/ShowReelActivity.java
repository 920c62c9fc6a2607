/*
 * Lists one page at a time of works in a two-column grid, with swipe refresh and load-more.
 * initView reads the extras and builds the views, initData wires the listeners and starts the
 * first load. refresh, request and ListPageUtils share pageIndex: refresh sets it to 1, load-more
 * raises it, and request sends it. A ShowReelRefreshBean posted on EventBus also reloads page 1;
 * the subscription lasts from initView to onDestroy. A tapped work either goes to the draft and
 * closes the screen, or opens the picture pager; picked local pictures go on to
 * ShowReelAddProjectActivity.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ShowToOriganModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.ListPageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The works of one folder ("folderId"; "type" 1 a cloud folder, 2 an own album), or with
 * folderId 0 the works whose name holds "keyTitle". A work opens in the works pager; in "addPro"
 * mode it is handed to the original-art draft instead (block "isType", "size" pictures already
 * there). An own album can take new works from local pictures.
 */
public class ShowReelActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    /**
     * Sent as-is with every request; a missing extra becomes the text "null" through
     * String.valueOf.
     */
    private String folderId;
    private int type;
    private boolean addPro;
    /**
     * Page sent by the next request: 1 after refresh, raised by one before each load-more request.
     */
    private int pageIndex = 1;
    private WorksAdapter adapter;

    /**
     * One grid cell per work; the cover is the work's first picture.
     */
    static class WorksAdapter extends BaseQuickAdapter<ShowWorkListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
        WorksAdapter() {
            super(R.layout.item_showreel_folder);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShowWorkListModel.DataBeanX.DataBean item) {
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_num, item.getFiles().size() + "张作品图");
            // With no files the model is null, so Glide shows the placeholder.
            String cover = item.getFiles().isEmpty() ? null : item.getFiles().get(0);
            Glide.with(getContext()).load(cover).placeholder(R.mipmap.iv_find_defult).centerCrop()
                    .into((ImageView) holder.getView(R.id.iv_coverPic));
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity;
    }

    @Override
    protected void initView() {
        // Registered before the first load; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Read as an Object so the extra may have been put as a number or a string.
        Object folder = getIntent().getExtras() == null ? null : getIntent().getExtras().get("folderId");
        folderId = String.valueOf(folder);
        type = getIntent().getIntExtra("type", 1);
        addPro = getIntent().getBooleanExtra("addPro", false);
        String keyTitle = getIntent().getStringExtra("keyTitle");
        // A folderId of "0" means search mode, so the title shows the keyword instead of the
        // passed title.
        tvTitle.setText("0".equals(folderId) ? "搜索：" + keyTitle : getIntent().getStringExtra("title"));
        ivCancel.setOnClickListener(v -> finish());
        ivConfirm.setImageResource(R.mipmap.iv_add_pic);
        // The add button is shown only for an own album (type 2), and not when picking for a draft
        // or searching.
        ivConfirm.setVisibility(type == 2 && !addPro && !"0".equals(folderId) ? View.VISIBLE : View.GONE);
        ivConfirm.setOnClickListener(v -> pickLocal());
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        adapter = new WorksAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> open(position));
    }

    @Override
    protected void initData() {
        // Wired here, after initView has made the adapter.
        swipeLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before request, which reads pageIndex when it builds the call.
            pageIndex++;
            request();
        });
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReFresh(ShowReelRefreshBean bean) {
        refresh();
    }

    private void refresh() {
        // Off while page 1 loads, so a load-more cannot start mid-reload; ListPageUtils turns it
        // back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void request() {
        // Read again on each call; a missing keyword is sent as "".
        String keyTitle = getIntent().getStringExtra("keyTitle");
        OkGo.<BaseEntity<ShowWorkListModel.DataBeanX>>get(HttpApi.worksList)
                .params("folderId", folderId)
                .params("type", type)
                .params("keyword", keyTitle == null ? "" : keyTitle)
                .params("pageNum", pageIndex)
                .params("pageSize", ConstantsUtils.PAGESIZE)
                .execute(new JsonCallback<BaseEntity<ShowWorkListModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        // The spinner is stopped on success here and on error below.
                        swipeLayout.setRefreshing(false);
                        ShowWorkListModel.DataBeanX page = response.body().data;
                        // With no data, the rows and the load-more state stay as they were.
                        if (page == null) {
                            return;
                        }
                        ListPageUtils.show(adapter, pageIndex, page.getData(), page.isHasNextPage());
                        // Checked on all rows after the merge, so an empty later page does not
                        // show the empty view.
                        rlEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<BaseEntity<ShowWorkListModel.DataBeanX>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    private void open(int position) {
        List<ShowWorkListModel.DataBeanX.DataBean> works = adapter.getData();
        ShowWorkListModel.DataBeanX.DataBean work = works.get(position);
        if (addPro) {
            // Free slots in the draft, which takes 9 pictures; e.g. size 6 gives room 3, so a work
            // of 5 pictures sends its first 3. size must be at most 9, as subList rejects a
            // negative end.
            int room = 9 - getIntent().getIntExtra("size", 0);
            List<String> files = work.getFiles().subList(0, Math.min(room, work.getFiles().size()));
            // Copied into an ArrayList because subList is only a view of the work's list; an empty
            // size is sent as "".
            EventBus.getDefault().post(new ShowToOriganModel(new ArrayList<>(files), work.getName(), work.getDes(),
                    TextUtils.isEmpty(work.getSize()) ? "" : work.getSize(), work.getArtTime(), getIntent().getIntExtra("isType", 0)));
            // Also closes the cloud-folder screen, so the user lands back on the draft.
            ActivityUtils.finishActivity(ShowreelCloudActivity.class);
            finish();
            return;
        }
        ArrayList<String> pics = new ArrayList<>();
        int current = 0;
        // Flattens the pictures of all loaded works into one list; current is where the tapped
        // work's first picture lands. E.g. works of 3, 2 and 4 pictures with position 2 give
        // current 5.
        for (int i = 0; i < works.size(); i++) {
            if (i == position) {
                current = pics.size();
            }
            pics.addAll(works.get(i).getFiles());
        }
        // Own albums (type 2) open the add-pro pager, others the plain detail pager.
        Intent intent = new Intent(this, type == 2 ? ShowReelAddProDetialActivity.class : ShowReelDetialActivity.class);
        intent.putExtra("listPic", pics);
        // Only the works loaded so far are passed, matching listPic.
        intent.putExtra("dataBeanList", (Serializable) new ArrayList<>(works));
        intent.putExtra("currentPosition", current);
        intent.putExtra("folderId", folderId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void pickLocal() {
        // Up to 9 images at once, compressed when over ConstantsUtils.PICSIZE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .minimumCompressSize(ConstantsUtils.PICSIZE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Intent intent = new Intent(ShowReelActivity.this, ShowReelAddProjectActivity.class);
                        // Copied into an ArrayList so the extra is Serializable.
                        intent.putExtra("result", (Serializable) new ArrayList<>(result));
                        intent.putExtra("folderId", folderId);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so no refresh reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
