/*
 * Gathers the picture paths of up to three draft blocks from the Intent into a three-column grid.
 * Tapping a cell marks it as the choice, and confirming posts that path as a FilePathBean and
 * closes. The chosen field is shared between the adapter's drawing, the tap handler and the
 * confirm button. It starts as the earlier cover from "coverPic".
 */
package com.example.lenovo.weart.uifabu.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.eventbean.FilePathBean;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择封面: the pictures of the draft's works ("picList", "picListTwo", "picListThree"); the one
 * tapped becomes the cover, handed back as FilePathBean. "coverPic" is the cover chosen before.
 */
public class ChoseFaceActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * A path, not a position, so the choice survives re-ordering of the list.
     */
    private String chosen;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_chose_face;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择封面");
        ivCancel.setOnClickListener(v -> finish());
        ivConfirm.setImageResource(R.mipmap.iv_save_complete);
        ivConfirm.setOnClickListener(v -> {
            // Without a choice, the confirm button only shows a toast and keeps the screen open.
            if (TextUtils.isEmpty(chosen)) {
                MyToastUtils.showCenter("请选择封面");
                return;
            }
            EventBus.getDefault().post(new FilePathBean(chosen));
            finish();
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_pic) {
            @Override
            protected void convert(BaseViewHolder holder, String path) {
                Glide.with(ChoseFaceActivity.this).load(path).centerCrop().into((ImageView) holder.getView(R.id.fiv));
                // The delete icon's view is reused as the selected mark.
                holder.setImageResource(R.id.iv_del, R.mipmap.iv_save_complete);
                // The match is by string equality, so two identical paths in the list are both
                // marked.
                holder.setVisible(R.id.iv_del, path.equals(chosen));
            }
        };
        // notifyDataSetChanged redraws every cell, which clears the previous mark when a new cell
        // is tapped.
        adapter.setOnItemClickListener((a, view, position) -> {
            chosen = adapter.getData().get(position);
            adapter.notifyDataSetChanged();
        });
        recycler.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // If the earlier cover matches none of the listed paths, no cell is marked, but confirming
        // still returns that earlier path.
        chosen = getIntent().getStringExtra("coverPic");
        List<String> paths = new ArrayList<>();
        for (String key : new String[]{"picList", "picListTwo", "picListThree"}) {
            // A missing key gives null and is skipped, so any of the three blocks may be absent.
            List<LocalMedia> pics = (List<LocalMedia>) getIntent().getSerializableExtra(key);
            if (pics != null) {
                for (LocalMedia pic : pics) {
                    // The compressed copy is preferred. An empty compress path falls back to the
                    // original path.
                    paths.add(TextUtils.isEmpty(pic.getCompressPath()) ? pic.getPath() : pic.getCompressPath());
                }
            }
        }
        adapter.setList(paths);
        // The empty state shows only when none of the three lists contributed a picture.
        findViewById(R.id.rl_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
