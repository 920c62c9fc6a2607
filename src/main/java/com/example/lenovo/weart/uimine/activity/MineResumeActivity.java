/*
 * Shows the user's resume as two lists, education entries and exhibition entries, loaded from
 * HttpApi.resume every time the screen resumes, so changes made on the form screens appear when
 * the user comes back. Tapping an entry opens its form with "isdel" set to true, the entry's id,
 * the resume's id and every field as extras. The add buttons open the same forms with no extras at
 * all. Both lists share the item_resume row layout and fill its title and content lines
 * differently.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.ResumeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.editor.MineJiaoyuActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineZhanLanJingLiActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 我的履历: the education and exhibition-experience entries of the resume. An entry opens for
 * editing; the add buttons open an empty form.
 */
public class MineResumeActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add_edu)
    TextView tvAddEdu;
    @BindView(R.id.tv_add_show)
    TextView tvAddShow;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.recycler_show)
    RecyclerView recyclerShow;
    /**
     * Filled by the same answer that fills the lists, so it is already set whenever a row can be
     * tapped; it stays null before the first successful load.
     */
    private String resumeId;
    private BaseQuickAdapter<ResumeModel.DataBean.EduBean, BaseViewHolder> eduAdapter;
    private BaseQuickAdapter<ResumeModel.DataBean.ShowBean, BaseViewHolder> showAdapter;

    @Override
    protected int initLayout() {
        return R.layout.mine_resume_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的履历");
        ivCancel.setOnClickListener(v -> finish());
        // With no "nickName" extra the name line stays empty.
        tvName.setText(getIntent().getStringExtra("nickName"));
        eduAdapter = new BaseQuickAdapter<ResumeModel.DataBean.EduBean, BaseViewHolder>(R.layout.item_resume) {
            @Override
            protected void convert(BaseViewHolder holder, ResumeModel.DataBean.EduBean item) {
                holder.setText(R.id.tv_title, item.getSchool());
                // Times come in seconds and are multiplied by 1000 to get the milliseconds
                // TimeUtils expects; the line reads "qualification · specialty  start-end", with
                // both ends in the YYYY_MM pattern.
                holder.setText(R.id.tv_content, item.getQualification() + " · " + item.getSpecialty() + "  "
                        + TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM) + "-"
                        + TimeUtils.millis2String(item.getEndTime() * 1000, ConstantsUtils.YYYY_MM));
            }
        };
        eduAdapter.setOnItemClickListener((a, view, position) -> {
            ResumeModel.DataBean.EduBean edu = eduAdapter.getData().get(position);
            Intent intent = new Intent(this, MineJiaoyuActivity.class);
            // Only a tapped entry sends isdel true; the add buttons' intents carry no isdel, no id
            // and no resumeId.
            intent.putExtra("isdel", true);
            intent.putExtra("id", edu.getId());
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("school", edu.getSchool());
            intent.putExtra("qualification", edu.getQualification());
            intent.putExtra("specialty", edu.getSpecialty());
            // Start and end times go to the form in seconds, just as the server sent them, not in
            // milliseconds.
            intent.putExtra("startTime", edu.getStartTime());
            intent.putExtra("endTime", edu.getEndTime());
            startActivity(intent);
        });
        showAdapter = new BaseQuickAdapter<ResumeModel.DataBean.ShowBean, BaseViewHolder>(R.layout.item_resume) {
            @Override
            protected void convert(BaseViewHolder holder, ResumeModel.DataBean.ShowBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                // An exhibition row shows its place and start date only, in the YYYY_MM_DD
                // pattern; endTime, description and pic reach only the form.
                holder.setText(R.id.tv_content, item.getLocate() + "  "
                        + TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        };
        showAdapter.setOnItemClickListener((a, view, position) -> {
            ResumeModel.DataBean.ShowBean show = showAdapter.getData().get(position);
            Intent intent = new Intent(this, MineZhanLanJingLiActivity.class);
            intent.putExtra("isdel", true);
            intent.putExtra("id", show.getId());
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("title", show.getTitle());
            intent.putExtra("locate", show.getLocate());
            intent.putExtra("description", show.getDescription());
            intent.putExtra("pic", show.getPic());
            intent.putExtra("startTime", show.getStartTime());
            intent.putExtra("endTime", show.getEndTime());
            startActivity(intent);
        });
        recyclerEdu.setLayoutManager(new LinearLayoutManager(this));
        recyclerEdu.setAdapter(eduAdapter);
        recyclerShow.setLayoutManager(new LinearLayoutManager(this));
        recyclerShow.setAdapter(showAdapter);
        // Both add buttons open an empty form; the next onResume picks up whatever that form
        // saved.
        tvAddEdu.setOnClickListener(v -> startActivity(new Intent(this, MineJiaoyuActivity.class)));
        tvAddShow.setOnClickListener(v -> startActivity(new Intent(this, MineZhanLanJingLiActivity.class)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes both lists after every return from a
        // form, with no result callback needed.
        OkGo.<BaseEntity<ResumeModel.DataBean>>get(HttpApi.resume).execute(new JsonCallback<BaseEntity<ResumeModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ResumeModel.DataBean>> response) {
                ResumeModel.DataBean data = response.body().data;
                // A missing data block leaves both lists and resumeId as they were.
                if (data != null) {
                    resumeId = data.getResumeId();
                    // setList replaces each list whole, so deleted entries disappear rather than
                    // lingering.
                    eduAdapter.setList(data.getEduList());
                    showAdapter.setList(data.getShowList());
                }
            }
        });
    }
}
