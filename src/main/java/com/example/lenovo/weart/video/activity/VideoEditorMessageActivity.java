/*
 * Edits a video work's name, description and tags and saves them to modifyWorkProp. initView shows
 * the cover and loads the video address into the player; tapping the cover hides it and starts
 * playback. initData pre-fills the fields and builds one toggle view per offered tag, and all
 * toggles share the ordered set of chosen tags. The text watchers keep the character counters and
 * the header name current. save posts the result, and on success tells the works list to refresh
 * and closes.
 */
package com.example.lenovo.weart.video.activity;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑视频信息: a video work's ("workId", "video", "coverPic") name, description and tags
 * ("tags" offered, "selectTags" chosen), saved to the works cloud.
 */
public class VideoEditorMessageActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.iv_coverPic)
    ImageView ivCoverPic;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.tv_ed_attrdesc_num)
    TextView tvEdAttrdescNum;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_topName)
    TextView tvTopName;
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;
    /**
     * Insertion order is kept and duplicates are dropped. Tags from "selectTags" that are not
     * among the offered "tags" stay in the set and are saved, though no view shows them.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    @Override
    protected int initLayout() {
        return R.layout.video_editor_message_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑视频信息");
        ivConfirm.setImageResource(R.mipmap.iv_save_complete);
        Glide.with(this).load(getIntent().getStringExtra("coverPic")).placeholder(R.mipmap.iv_home_defult).into(ivCoverPic);
        video.setUrl(getIntent().getStringExtra("video"));
    }

    @Override
    protected void initData() {
        // Setting the text here fires the watchers below, so the counters and header show the
        // pre-filled values.
        etZuoName.setText(getIntent().getStringExtra("name"));
        etZuoDesc.setText(getIntent().getStringExtra("des"));
        List<String> chosen = getIntent().getStringArrayListExtra("selectTags");
        if (chosen != null) {
            selected.addAll(chosen);
        }
        List<String> tags = getIntent().getStringArrayListExtra("tags");
        // A null tag list builds no tag views.
        for (String tag : tags == null ? new ArrayList<String>() : tags) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag, flowLayout, false);
            view.setText(tag);
            // A tag starts highlighted when it was already chosen.
            view.setSelected(selected.contains(tag));
            view.setOnClickListener(v -> {
                // remove returns false when the tag was not chosen, and then it is added. So a
                // chosen tag is dropped on tap and an unchosen one is added, and the view follows
                // the set.
                if (!selected.remove(tag)) {
                    selected.add(tag);
                }
                v.setSelected(selected.contains(tag));
            });
            flowLayout.addView(view);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_coverPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_coverPic:
                // The cover overlays the player until it is tapped. After that it stays hidden
                // while playback starts.
                ivCoverPic.setVisibility(View.GONE);
                video.start();
                break;
            case R.id.iv_confirm:
                save();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_zuo_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZuoName(Editable editable) {
        // Shows the current length against 50, for example "12/50", and mirrors the name into the
        // header title.
        tvTitleNum.setText(editable.length() + "/50");
        tvTopName.setText(editable.toString());
    }

    @OnTextChanged(value = R.id.et_zuo_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZuoDesc(Editable editable) {
        // Shows the description's length against 250, for example "40/250".
        tvEdAttrdescNum.setText(editable.length() + "/250");
    }

    private void save() {
        String name = etZuoName.getText().toString().trim();
        // Only the trimmed name is required; the description is sent untrimmed and may be empty.
        if (name.isEmpty()) {
            MyToastUtils.showCenter("请输入作品名");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("workId"));
        map.put("name", name);
        map.put("des", etZuoDesc.getText().toString());
        // Chosen tags are sent as one comma-joined string in selection order, for example "油画,风景".
        // An empty set sends "".
        map.put("tags", String.join(",", selected));
        Gson gson = new Gson();
        OkGo.<String>post(HttpApi.modifyWorkProp).upJson(gson.toJson(map)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                MyToastUtils.showCenter(model.status == 1 ? "修改成功" : model.msg);
                // On status 1 other screens are told to reload the works, then this screen closes.
                // Otherwise the server's message is shown and the screen stays open.
                if (model.status == 1) {
                    EventBus.getDefault().post(new ShowReelRefreshBean());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed, so playback does not outlive it.
        video.release();
    }
}
