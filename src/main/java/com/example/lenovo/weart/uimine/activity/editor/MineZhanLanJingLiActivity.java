/*
 * Lets the user add or edit one exhibition entry of a resume (title, address, description, start
 * and end dates and up to nine pictures), and save it to or delete it from the server. The boolean
 * extra "isdel" picks the mode: true loads the entry from the intent and sets opType to 1,
 * otherwise opType is 2 and the form starts empty. Picked images are uploaded through
 * OssManager.uploadMulti, and handlerUI appends the returned object keys to the grid adapter;
 * saving joins the adapter's list into a comma-separated "pic" string and posts it with the other
 * fields to HttpApi.resume. Text watchers and the date picker set baseInfo to 1, after which the
 * back key and the cancel icon show cancelDialog instead of closing. That one dialog is also
 * reconfigured for the delete confirmation, so initCancelDialog must run again before it serves as
 * the unsaved-changes prompt.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.adapter.MineShowGridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展览经历
 */
public class MineZhanLanJingLiActivity extends BaseKeybordActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvCotentnum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Launch intent, read once in initData for the mode and, in edit mode, for the entry's stored
     * values.
     */
    private Intent intentGet;
    private MineShowGridImageAdapter imageAdapter;
    /**
     * Rebuilt on every tv_start or tv_end tap by initCustomStartTimePicker; the picker's own
     * finish and cancel buttons act on whichever instance this holds.
     */
    private TimePickerView pvCustomTime;
    /**
     * Scratch dates used only to compare a newly picked date with the date shown in the other
     * field.
     */
    private Date startDa, endDa;
    /**
     * Epoch seconds, not milliseconds: intent values are multiplied by 1000 for display and picked
     * dates are divided by 1000 before storing; 0 means no date.
     */
    private long startTime, endTime;
    /**
     * Server identifiers from the intent; pic holds the stored picture keys joined by commas. Both
     * stay null in add mode.
     */
    private String resumeId, pic;
    private boolean isdel;
    @BindView(R.id.tv_del)
    TextView tvDel;
    /**
     * Sent unchanged as the request's opType in upPic, and decides which button set
     * initCancelDialog builds.
     */
    private int opType = 0;  //1:修改    2:添加


    /**
     * Values the form was loaded with; the text watchers compare against them, and the confirm
     * action overwrites them with the current input before saving.
     */
    private String id, title, locate, description;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * One dialog instance shared by the unsaved-changes prompt and the delete confirmation;
     * whichever setup ran last owns its labels and listener.
     */
    private CancelDialog cancelDialog;
    private Gson gson;
    /**
     * Only ever goes from 0 to 1; nothing resets it, so once set, every exit through back or
     * cancel asks first.
     */
    int baseInfo = 0;//0:未修改基本信息   1:修改基本信息
    /**
     * Number of successful uploads in the current ossUpLoad batch, reset at the start of each
     * batch.
     */
    int tmp = 0;

    @Override
    protected int initLayout() {
        return R.layout.mine_person_zhanlan_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("展览经历");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        // The loading dialog is built once, non-cancelable; it is shown by ossUpLoad and dismissed
        // only in handlerUI or in the save request's error path.
        builder = new LoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false);
        loadingDialog = builder.create();
    }

    @Override
    protected void initData() {
        intentGet = getIntent();
        gson = new Gson();
        isdel = intentGet.getBooleanExtra("isdel", false);
        cancelDialog = new CancelDialog(this);
        // Edit mode: copy each stored value out of the intent and into the views; dates arrive as
        // seconds.
        if (isdel) {  //修改
            opType = 1;
            tvDel.setVisibility(View.VISIBLE);
            tvStart.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            id = intentGet.getStringExtra("id");
            resumeId = intentGet.getStringExtra("resumeId");
            title = intentGet.getStringExtra("title");
            locate = intentGet.getStringExtra("locate");
            description = intentGet.getStringExtra("description");
            pic = intentGet.getStringExtra("pic");
            startTime = intentGet.getLongExtra("startTime", 0);
            endTime = intentGet.getLongExtra("endTime", 0);
            // A zero time means the entry has no such date, so the field keeps its layout text;
            // otherwise, e.g., 1,600,000,000 seconds becomes 1,600,000,000,000 ms for
            // millis2String.
            if (endTime != 0) {
                tvEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM_DD));
                tvEnd.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
            if (startTime != 0) {
                tvStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM_DD));
                tvStart.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
            etTitle.setText(title);
            if (!TextUtils.isEmpty(description)) {
                etContent.setText(description);
            }
            if (!TextUtils.isEmpty(locate)) {
                etAddress.setText(locate);
            }
        } else {
            // Add mode: id and resumeId stay null, which also stops the picture-removal request
            // below from being sent.
            opType = 2;   //添加
            tvDel.setVisibility(View.GONE);
        }
        // Must run after opType is set, because the dialog's buttons and actions depend on the
        // mode.
        initCancelDialog();

        // The lambda is the adapter's add-picture action; its selection limit keeps the grid at
        // nine pictures at most, e.g. with 4 already shown the gallery allows 5 more.
        imageAdapter = new MineShowGridImageAdapter(this, () -> {
            PictureSelector.create(MineZhanLanJingLiActivity.this)
                    .openGallery(PictureMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine()) //自定义图片加载引擎
                    .theme(R.style.picture_default_style) //主题样式
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //屏幕方向
                    .minSelectNum(1) //最少选择N张
                    .maxSelectNum(9 - (imageAdapter.getData().size())) //可选择总数N张
                    .imageSpanCount(4) //每行显示个数
                    .isSingleDirectReturn(true) // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .selectionMode(PictureConfig.MULTIPLE) //多选or单选
                    .isPreviewImage(true) //图片可预览查看
                    .isCamera(true) //是否显示拍照按钮
                    .isCompress(true) //是否压缩
                    .compressQuality(100) //压缩质量 0-100
                    .synOrAsy(true) //是否开启同步或异步压缩
                    .isEnableCrop(false)
                    .minimumCompressSize(ConstantsUtils.PICSIZE) //压缩最小值
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(final List<LocalMedia> result) {
                            // 结果回调
                            ArrayList<String> list = new ArrayList<>();
                            // Prefer the compressed file when compression produced one; entries
                            // with no usable path are dropped before upload.
                            for (LocalMedia media : result) {
                                String newPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                                if (newPath != null) {
                                    list.add(newPath);

                                }
                            }
                            // Uploading runs asynchronously; the grid is updated later through
                            // handlerUI, not here.
                            ossUpLoad(list);
                        }

                        @Override
                        public void onCancel() {
                            // 取消回调
                        }
                    });
        });
        // Restores the stored pictures: the comma-joined keys are split back into a list, e.g.
        // "a,b" gives two items, while a null or empty pic leaves the grid empty.
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(pic)) {
            String[] split = pic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        }
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(imageAdapter);
        imageAdapter.setList(list);
        imageAdapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()) {
                // Tapping a picture opens the full-screen viewer on the whole list, starting at
                // the tapped position.
                case R.id.fiv:
                    //点击
                    ArrayList<String> imageData = (ArrayList<String>) imageAdapter.getData();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPostion", position);
                    bundle.putBoolean("isMore", true);
                    bundle.putStringArrayList("imageData", imageData);
                    PhotoDialog photoDialog = new PhotoDialog();
                    photoDialog.setArguments(bundle);
                    photoDialog.show(getSupportFragmentManager(), "");
                    break;
                // Removing a picture is sent to the server right away as an edit (opType "1") of
                // this entry's pic field, built from the adapter's current list and joined with
                // commas the same way as in upPic.
                case R.id.iv_del:
                    if (id == null) break;//新加的经历还没有保存，没有可改的
                    List<String> imageDatas = imageAdapter.getData();
                    StringBuilder st = new StringBuilder();
                    for (int i = 0; i < imageDatas.size(); i++) {
                        if (st.length() > 0) {
                            st.append(",");
                        }
                        st.append(imageDatas.get(i));
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("opType", "1");
                        json.put("type", "3");//3:展览   对应pic
                        JSONObject show = new JSONObject();
                        show.put("pic", st);
                        show.put("id", id);
                        json.put("show", show);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The response only produces a toast; it does not change the grid or close the
                    // screen.
                    PostRequest<String> res = OkGo.<String>post(HttpApi.resume).upJson(json);
                    res.execute(new JsonCallback<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                            if (result.status == 1) {
                                MyToastUtils.showCenter("删除成功");

                            } else {
                                MyToastUtils.showCenter(result.msg);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        });
        initScrollHandler();
    }


    /**
     * Created with the no-argument constructor on the thread that builds the activity, so upload
     * results posted here are handled on the UI thread, where the adapter and the dialog can be
     * touched.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1: //上传完成
                    // obj is the map built by ossUpLoad, from upload index to object key; its
                    // values are appended after the pictures already in the grid.
                    HashMap<Integer, String> map = (HashMap<Integer, String>) message.obj;
                    List<String> list = map.values().stream().collect(Collectors.toList());
                    imageAdapter.addList(list);
                    imageAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    break;
                // Sent once per failed picture; it only closes the loading dialog, and the batch
                // adds nothing to the grid.
                case 2: //上传失败
                    loadingDialog.dismiss();
                    break;
            }
        }

    };


    //阿里云上传图片
    final void ossUpLoad(ArrayList<String> list) {
        // Each success stores its key under the picture's index and increments tmp, and only when
        // tmp equals the batch size is the whole map handed to handlerUI with what 1.
        loadingDialog.show();
        tmp = 0;
        // Keyed by upload index, so each key stays tied to its source picture whatever order the
        // uploads finish in.
        HashMap<Integer, String> picMap = new HashMap<>();
        if (list != null && list.size() > 0) {
            OssManager.getInstance().uploadMulti(this, list, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(int i, String s, String objectKey) {
                    tmp++;
                    picMap.put(i, objectKey);
                    // Example: with three pictures where the second fails, tmp reaches 2 and never
                    // 3, so no what 1 is sent; the failure sends what 2, and the toast reads 第2张
                    // because the index is zero-based.
                    if (tmp == list.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int i) {
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (i + 1) + "张图片上传失败");
                }

                @Override
                public void onProgress(int i, long l, long l1) {
                }

            });
        }
    }

    private void initScrollHandler() {
        etContent.setOnTouchListener((v, event) -> {//内容可滚动时由输入框自身处理滑动事件
            // While the description box can still scroll in either direction, its parent is told
            // not to intercept the drag, so the finger scrolls the text rather than the page; the
            // request is released on ACTION_UP.
            if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the touch to the EditText's normal handling of the cursor,
            // selection and scrolling.
            return false;
        });
    }

    private void initCancelDialog() {
        // Add mode: the positive button only closes the prompt so the user can keep editing, and
        // the negative button leaves without saving.
        if (opType == 2) {   //添加
            cancelDialog.setSingle(false)
                    .setPositive("确定")
                    .setNegtive("退出")
                    .setTitle("您还未保存修改后的信息？")
                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();

                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                            finish();
                        }
                    });
        } else if (opType == 1) {//修改
            // Edit mode: the positive button submits through the same path as the confirm icon,
            // validation included, so an incomplete form shows a toast and nothing is sent.
            cancelDialog.setSingle(false)
                    .setPositive("提交")
                    .setNegtive("退出")
                    .setTitle("您还未提交修改后的信息？")
                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            //提交：按屏幕上的内容，同确认按钮
                            onViewClicked(findViewById(R.id.iv_confirm));
                            cancelDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                            finish();
                        }
                    });
        }
    }

    //输入框改变事件
    @OnTextChanged(value = R.id.et_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtAddress(Editable editable) {
        // Any difference from the loaded value marks the form as changed; in add mode locate is
        // null, so every edit counts, even one that empties the field.
        if (!editable.toString().equals(locate)) {
            baseInfo = 1;
        }
    }

    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtTitle(Editable editable) {
        if (!editable.toString().equals(title)) {
            baseInfo = 1;
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editattrContentChange(Editable editable) {
        if (!editable.toString().equals(description)) {
            baseInfo = 1;
        }
        // The counter reads count/250; the colour span covers the first three characters, which
        // for "250/250" is the count itself, drawn red at the limit.
        int total = 250;
        int num = editable.length();
        tvCotentnum.setText(num + "/" + total);
        SpannableString s = new SpannableString(tvCotentnum.getText().toString());
        if (num == 250) {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCotentnum.setText(s);
    }

    private void initCustomStartTimePicker(TextView textView, String time) {
        // Presets the picker to the field's current text; when that text yields no date, d is null
        // and the picker starts at the current date.
        Date d = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, time);
        Calendar selectedDate = Calendar.getInstance();
        if (d != null) {
            selectedDate.setTime(d);
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January and month 11 is December.
        startDate.set(1990, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The form counts as changed as soon as a date is confirmed, even when the choice
                // is then rejected below.
                baseInfo = 1;
                String s1 = SimpleDateFormatUtils.getDateToString(ConstantsUtils.YYYY_MM_DD, (date.getTime() / 1000));
                switch (textView.getId()) {
                    // A new end date is kept only if it is not earlier than the start date
                    // currently shown, and equal dates are accepted; while the start still shows
                    // its placeholder, no comparison is made.
                    case R.id.tv_end://结束时间
                        endDa = date;
                        String timeTv = tvStart.getText().toString();
                        if (!"请选择展览开始时间".equals(timeTv)) {
                            startDa = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, timeTv);
                            if (endDa.getTime() >= startDa.getTime()) {
                                endTime = date.getTime() / 1000;
                                textView.setText(s1);
                            } else if (endDa.getTime() < startDa.getTime()) {
                                MyToastUtils.showCenter("开始时间不能小于结束时间");
                            }
                        } else {
                            endTime = date.getTime() / 1000;
                            textView.setText(s1);
                        }
                        break;
                    // The same rule seen from the start side: a start date later than the shown
                    // end date is rejected and the old value stays.
                    case R.id.tv_start://开始时间
                        startDa = date;
                        String timeEnd = tvEnd.getText().toString();
                        if (!"请选择展览结束时间".equals(timeEnd)) {
                            endDa = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, timeEnd);
                            if (endDa.getTime() >= startDa.getTime()) {
                                startTime = date.getTime() / 1000;
                                textView.setText(s1);
                            } else if (endDa.getTime() < startDa.getTime()) {
                                MyToastUtils.showCenter("开始时间不能大于结束时间");
                            }
                        } else {
                            startTime = date.getTime() / 1000;
                            textView.setText(s1);
                        }
                        break;
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        TextView cancel = v.findViewById(R.id.tv_cancel);
                        finish.setOnClickListener(v12 -> {
                            // returnData fires onTimeSelect with the wheels' current date;
                            // dismissing alone, as the cancel button does, discards the choice.
                            pvCustomTime.returnData();
                            pvCustomTime.dismiss();
                        });
                        cancel.setOnClickListener(v1 -> pvCustomTime.dismiss());
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF)) //设置选中项的颜色
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        pvCustomTime.show();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_start, R.id.tv_end, R.id.iv_confirm, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // The cancel icon behaves like the back key and asks only if something changed.
                if (baseInfo == 1) {
                    cancelDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.iv_confirm:
                String timeTv = tvStart.getText().toString();
                // The current input is copied into the fields before validation, so upPic sends it
                // and later text-watcher checks compare against it.
                title = etTitle.getText().toString();
                description = etContent.getText().toString();
                locate = etAddress.getText().toString();
                // Checks run in order, start date first and then title; end date, address,
                // description and pictures are optional.
                if ("请选择展览开始时间".equals(timeTv)) {
                    MyToastUtils.showCenter("请选择展览开始时间");
                } else if (TextUtils.isEmpty(etTitle.getText())) {
                    MyToastUtils.showCenter("请输入展览标题");
                } else {
                    upPic();
                }


                break;
            case R.id.tv_del:
                // This reuses the one cancelDialog instance, replacing its labels and its click
                // listener with the delete ones; cancelling puts the unsaved-changes ones back.
                cancelDialog.setSingle(false)
                        .setPositive("删除")
                        .setNegtive("取消")
                        .setTitle("是否删除此段展览经历");

                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        // The delete request names the entry by resourceId and its resume by
                        // resumeId, both from the intent; on success the screen closes.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "2");//2:展览
                        map.put("resourceId", id);
                        map.put("resumeId", resumeId);
                        String json = gson.toJson(map);
                        DeleteRequest<String> res = OkGo.<String>delete(HttpApi.resume).upJson(json);
                        res.execute(new JsonCallback<String>(MineZhanLanJingLiActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                                if (result.status == 1) {
                                    MyToastUtils.showCenter("删除成功");
                                    finish();


                                } else {
                                    MyToastUtils.showCenter(result.msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                        initCancelDialog();//换回未保存的提示
                    }
                })
                        .show();
                break;
            case R.id.tv_start:
                // Each date field passes itself and its current text, so the picker knows which
                // field to fill and which date to start from.
                initCustomStartTimePicker(tvStart, tvStart.getText().toString());
                break;
            case R.id.tv_end:
                initCustomStartTimePicker(tvEnd, tvEnd.getText().toString());
                break;
        }
    }


    private void upPic() {
        // Joins the adapter's pictures with commas, e.g. keys a and b give "a,b", the same format
        // initData splits.
        StringBuilder st = new StringBuilder();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            if (st.length() > 0) {
                st.append(",");
            }
            st.append(imageAdapter.getData().get(i));
        }
        String pic = st.toString();

        // Body shape: opType (1 edit, 2 add), type "3", and a show object with the entry's fields;
        // JSONObject.put with a null value removes the key, so in add mode no id is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("opType", opType);
            json.put("type", "3");//3:展览
            JSONObject show = new JSONObject();
            // A text equal to the placeholder wording is left out of the request.
            if (!"请输入展览说明".equals(description)) {
                show.put("description", description);
            }
            show.put("title", title);
            if (!"请输入展览地址".equals(locate)) {
                show.put("locate", locate);
            }
            show.put("id", id);
            // An empty grid sends no pic key at all rather than an empty string.
            if (!TextUtils.isEmpty(pic)) {
                show.put("pic", pic);
            }

            if (!"请选择展览开始时间".equals(startTime)) {
                show.put("startTime", startTime);
            }
            if (!"请选择展览结束时间".equals(endTime)) {
                show.put("endTime", endTime);
            }
            json.put("show", show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(HttpApi.resume).upJson(json);
        post.execute(new JsonCallback<String>(MineZhanLanJingLiActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                // On success the screen closes with a toast that matches the mode; otherwise it
                // stays open and shows the server's msg.
                if (result.status == 1) {
                    if (opType == 1) {
                        MyToastUtils.showCenter("修改成功");
                    } else {
                        MyToastUtils.showCenter("添加成功");
                    }
                    finish();
                } else {
                    MyToastUtils.showCenter(result.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Closes the loading dialog if an earlier upload left it showing.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, so the system never closes the activity by
        // itself; it closes only through finish(), either directly or from the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseInfo == 1) {
                cancelDialog.show();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
