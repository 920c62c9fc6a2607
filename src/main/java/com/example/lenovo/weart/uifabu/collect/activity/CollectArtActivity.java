/*
 * Shows the collection form's project entry. The back icon closes the screen, and the project row
 * opens ProJectMessageActivity. The row's label is refreshed on every resume from the
 * "nameLoction" value in the "project" preferences, so an edit saved there shows on return.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;

/**
 * 征集艺术品: the collection's project information, kept as a draft in the "project" preferences
 * and edited in ProJectMessageActivity.
 */
public class CollectArtActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project_info)
    TextView tvProjectInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_collect_art;
    }

    @Override
    protected void initView() {
        tvTitle.setText("征集艺术品");
        ivCancel.setOnClickListener(v -> finish());
        tvProjectInfo.setOnClickListener(v -> startActivity(new Intent(this, ProJectMessageActivity.class)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read in onResume, not initData, so the label follows edits made in
        // ProJectMessageActivity. An empty or missing value falls back to the prompt text.
        String place = SPUtils.getInstance("project").getString("nameLoction");
        tvProjectInfo.setText(TextUtils.isEmpty(place) ? "填写项目信息" : place);
    }
}
