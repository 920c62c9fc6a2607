/*
 * Lists the user's exhibition applications by name and review status, and reloads them from
 * applyList each time the screen resumes. Both the add button and a row tap open
 * ApplyZhanlanActivity. The "flag" extra tells it apart: 1 starts a new application, and 0 opens
 * an existing one with its applyId and status. The empty view follows the adapter's rows after
 * each load.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ZhanLanEhinfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 我的展览: the user's online exhibition applications; one opens by its applyId, the add button
 * starts a new one.
 */
public class MineZhanLanActivity extends BaseActivity {
    /**
     * Labels indexed by the status code 0, 1 or 2.
     */
    private static final String[] STATUS = {"审核中", "已通过", "未通过"};
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    private BaseQuickAdapter<ZhanLanEhinfoModel.DataBean, BaseViewHolder> adapter;

    @Override
    protected int initLayout() {
        return R.layout.mine_zhanlan_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的展览");
        ivCancel.setOnClickListener(v -> finish());
        ivConfirm.setImageResource(R.mipmap.iv_add_pic);
        // flag 1 opens the apply screen with no applyId, for a new application.
        ivConfirm.setOnClickListener(v -> {
            Intent intent = new Intent(this, ApplyZhanlanActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        });
        adapter = new BaseQuickAdapter<ZhanLanEhinfoModel.DataBean, BaseViewHolder>(R.layout.item_resume) {
            @Override
            protected void convert(BaseViewHolder holder, ZhanLanEhinfoModel.DataBean item) {
                holder.setText(R.id.tv_title, item.getEhbName());
                // The status is clamped into 0..2 before indexing, so -1 shows "审核中" and 5 shows
                // "未通过" instead of throwing.
                holder.setText(R.id.tv_content, STATUS[Math.max(0, Math.min(2, item.getStatus()))]);
            }
        };
        // The row's applyId and status are passed, and flag 0 marks an existing application.
        adapter.setOnItemClickListener((a, view, position) -> {
            ZhanLanEhinfoModel.DataBean apply = adapter.getData().get(position);
            Intent intent = new Intent(this, ApplyZhanlanActivity.class);
            intent.putExtra("applyId", apply.getApplyId());
            intent.putExtra("status", apply.getStatus());
            intent.putExtra("flag", 0);
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from the apply screen shows the current
        // list.
        OkGo.<BaseEntity<ZhanLanEhinfoModel.ListBean>>get(HttpApi.applyList).execute(new JsonCallback<BaseEntity<ZhanLanEhinfoModel.ListBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ZhanLanEhinfoModel.ListBean>> response) {
                // When data is null the earlier rows stay as they were.
                if (response.body().data != null) {
                    adapter.setList(response.body().data.getData());
                }
                // Visibility is judged from the adapter's rows after the update, so a failed body
                // with old rows still hides the empty view.
                rlEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
