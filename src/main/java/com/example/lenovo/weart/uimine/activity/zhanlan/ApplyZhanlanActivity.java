/*
 * Lets the user fill in and submit an online exhibition application. The form holds a name, a
 * description with a 250-character counter, start and end dates, a work-count range and a grid of
 * picture URLs. When the intent's flag is 0, initData loads an existing application by applyId and
 * fills every field, the pickers' preset positions and the dates used for the start/end order
 * check. Pictures chosen through PictureSelector arrive in onActivityResult, are uploaded through
 * OssManager, and their URLs reach the grid through handlerUI. Submitting checks the text fields,
 * then posts one JSON body of the fields, the second-based times and the comma-joined URLs, while
 * leaving a filled form asks for confirmation first.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ZhanLanEhinfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.adapter.MineShowGridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * @Name: 申请展览页
 */
public class ApplyZhanlanActivity extends BaseKeybordActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    int themeId;
    /**
     * Counts successful uploads; ossUpLoad compares it with the batch size to decide when the
     * whole batch is done.
     */
    private int tmp = 0;
    private String pic;
    private String applyId;
    private String workNum;
    ActionSheetDialog sheetDialog;
    MineShowGridImageAdapter imageAdapter;
    /**
     * Position in numList that matches the loaded workNum. With no match it keeps its earlier
     * value, 0 at first.
     */
    private int selectPos = 0;
    /**
     * Work-count ranges shown by pvNumOptions. The label string itself, not its index, goes into
     * tvNum and is submitted as workNum.
     */
    private List<String> numList = new ArrayList<>();
    /**
     * Each picker is built once in initData and reused on every tap, and the load callback presets
     * the count and date pickers.
     */
    private OptionsPickerView pvNumOptions;
    private TimePickerView pvCustomStartTime;
    private TimePickerView pvCustomEndTime;
    /**
     * Seconds since the epoch, the unit applyInfo returns and applyZhanlan sends. Both stay 0
     * until a date is loaded or accepted from a picker.
     */
    private long endTime;
    private long startTime;
    private int status;
    private String title;
    private String content;
    private String tvStartTime;
    private String tvEndTime;
    private String zuoPingNum;
    private Intent intentGet;
    /**
     * Launch mode from the intent. With 0, initData loads an existing application; with 2, leaving
     * also closes MineZhanLanActivity.
     */
    private int flag = 0;
    private Calendar selectedDateStart;
    private Calendar selectedDateEnd;
    /**
     * Dates last accepted by the pickers or loaded from the server. While one is null, the other
     * picker skips its order check.
     */
    private Date startDa;
    private Date endDa;

    @Override
    protected void initView() {
        tvTitle.setText("申请线上展览");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        themeId = R.style.picture_default_style;

        gson = new Gson();
        // applyId keys the load request and, when not empty, is also sent in the submit body.
        intentGet = getIntent();
        applyId = intentGet.getStringExtra("applyId");
        status = intentGet.getIntExtra("status", 0);
        flag = intentGet.getIntExtra("flag", 0);
        // Only constructed here. Its title, buttons and listener are set later, when initData
        // calls initCancelDialog.
        cancelDialog = new CancelDialog(this);

    }

    @Override
    protected void initData() {
        // The load path finds the preset row by exact string match, so these labels must equal
        // what the server stores in workNum.
        numList.add("1~10");
        numList.add("11~20");
        numList.add("21~30");
        numList.add("31~40");
        numList.add("41以上");

        // The adapter has to exist before the load callback fills it with pictures.
        initAdapter();

        // The request is sent before the pickers below are built. Its callback calls
        // setSelectOptions and setDate on them, so it relies on initData having finished before
        // the response is handled.
        if (flag == 0) {
            OkGo.<BaseEntity<ZhanLanEhinfoModel.DataBean>>get(HttpApi.applyInfo + applyId).execute(new JsonCallback<BaseEntity<ZhanLanEhinfoModel.DataBean>>(this) {
                @Override
                public void onSuccess(Response<BaseEntity<ZhanLanEhinfoModel.DataBean>> response) {
                    // data holds the saved application, with its start and end times in seconds.
                    ZhanLanEhinfoModel.DataBean data = response.body().data;
                    String ehbDesc = data.getEhbDesc();
                    String ehbName = data.getEhbName();
                    etTitle.setText(ehbName);
                    etContent.setText(ehbDesc);
                    startTime = data.getStartTime();
                    endTime = data.getEndTime();

                    // Seconds are turned into milliseconds for formatting, e.g. 1,700,000,000 s
                    // becomes 1,700,000,000,000 ms, printed with the YYYY_MM_DD pattern.
                    tvStart.setText(TimeUtils.millis2String(startTime * 1000L, ConstantsUtils.YYYY_MM_DD));
                    tvEnd.setText(TimeUtils.millis2String(endTime * 1000L, ConstantsUtils.YYYY_MM_DD));

                    workNum = data.getWorkNum();
                    // Linear search over the five ranges. If several labels matched the last would
                    // win.
                    for (int i = 0; i < numList.size(); i++) {
                        if (workNum.equals(numList.get(i))) {
                            selectPos = i;
                        }
                    }
                    // Moves the count wheel to the loaded range, so opening it starts there.
                    pvNumOptions.setSelectOptions(selectPos);
                    tvNum.setText(workNum);

                    pic = data.getWorkPic();
                    ArrayList<String> strings = new ArrayList<>();
                    if (!TextUtils.isEmpty(pic)) {
                        // Splits on a literal comma, undoing the join in applyZhanlan, so
                        // "a.jpg,b.jpg" gives two entries. An empty or null pic leaves the list
                        // empty.
                        String[] split = pic.split("\\,");
                        for (int i = 0; i < split.length; i++) {
                            strings.add(split[i]);
                        }
                    }
                    imageAdapter.setList(strings);
                    imageAdapter.notifyDataSetChanged();

                    // The picker dates are parsed back from the day text just shown, not taken
                    // from the loaded seconds.
                    selectedDateStart = Calendar.getInstance();
                    selectedDateStart.setTime(SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, tvStart.getText().toString()));
                    pvCustomStartTime.setDate(selectedDateStart);

                    selectedDateEnd = Calendar.getInstance();
                    selectedDateEnd.setTime(SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, tvEnd.getText().toString()));
                    pvCustomEndTime.setDate(selectedDateEnd);
                    startDa = selectedDateStart.getTime();//载入的时间也参与先后检查
                    endDa = selectedDateEnd.getTime();
                }
            });
        }

        // The four initialisers do not depend on each other; the pickers must exist before the
        // load response is handled.
        initCustomStartTimePicker();
        initCustomEndTimePicker();
        initNumOption();
        initCancelDialog();
        initScrollHandler();
    }

    private void initAdapter() {
        // Three columns. Nested scrolling is off so the grid moves with the enclosing scrolling
        // layout instead of scrolling on its own.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        // onAddPicClickListener is set by a field initializer, so it is already non-null when
        // initData runs.
        imageAdapter = new MineShowGridImageAdapter(this, onAddPicClickListener);
        // A tap on a picture (view id fiv) opens PhotoDialog at the tapped position with the whole
        // current list, so the user can page through every picture.
        imageAdapter.setOnItemClickListener((v, position) -> {
            if (v.getId() == R.id.fiv) {
                List<String> data = imageAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putInt("currentPostion", position);
                bundle.putBoolean("isMore", true);
                bundle.putStringArrayList("imageData", (ArrayList) data);

                PhotoDialog photoDialog = new PhotoDialog();
                photoDialog.setArguments(bundle);
                photoDialog.show(getSupportFragmentManager(), "");
            }
        });
        recycler.setAdapter(imageAdapter);
    }

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;

    /**
     * Each call builds and shows a new dialog and replaces the stored one, so later dismiss calls
     * act on the newest dialog only. The back key cannot cancel it; only the upload and submit
     * callbacks close it.
     */
    final void initLoading(String tips) {
        builder = new LoadingDialog
                .Builder(this)
                .setMessage(tips)
                // 是否可以按返回键取消
                .setCancelable(false);
        // 显示Loading弹窗
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setTvEdCotentNum(Editable s) {
        int length = s.length();
        tvEdCotentNum.setText(length + "/250");
        SpannableString spannableString = new SpannableString(tvEdCotentNum.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, 33);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, 33);
        }
        tvEdCotentNum.setText(spannableString);
    }

    @BindView(R.id.tv_ed_cotent_num)
    TextView tvEdCotentNum;

    private void initScrollHandler() {

        // Returning false leaves the touch for the EditText itself; only the parent's interception
        // changes. Interception is blocked while the text can scroll either way, and given back on
        // ACTION_UP so the outer layout can scroll on the next gesture.
        etContent.setOnTouchListener((v, event) -> {
            // 解决此View嵌套在ScrollView当中导致无法滑动的问题
            if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

    }

    private CancelDialog cancelDialog;

    private void initCancelDialog() {

        // The positive button keeps the user on the screen. The negative one drops the input by
        // closing, and with flag 2 it first finishes MineZhanLanActivity so both leave together.
        cancelDialog.setSingle(false)
                .setPositive("继续填写")
                .setNegtive("退出")
                .setTitle("退出后将删除当前信息")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                        if (flag == 2) {
                            ActivityUtils.finishActivity(MineZhanLanActivity.class);
                        }
                        finish();
                    }
                });
    }

    private void initCustomEndTimePicker() {
        // Today's date, so the wheel opens on the current day until the load callback calls
        // setDate.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The range limits
        // which days the wheels offer.
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        pvCustomEndTime = new TimePickerBuilder(this, (date, v) -> {// 选中事件回调
            // The picked date is stored in seconds, the same unit applyInfo returns and
            // applyZhanlan sends. Integer division drops the milliseconds, so 1,600,000,000,999 ms
            // is stored as 1,600,000,000. A refused date is not kept.

            // The order check runs once a start date was picked or loaded from the server. An
            // equal end and start date passes.
            if (startDa != null) {
                if (date.getTime() >= startDa.getTime()) {
                    endDa = date;
                    endTime = date.getTime()/1000;
                    tvEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    if (date.getTime() < startDa.getTime()) {
                        MyToastUtils.showCenter("结束时间不能小于开始时间");
                    }
                }
            } else {
                endDa = date;
                endTime = date.getTime()/1000;
                tvEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }
        })

                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // tv_finish calls returnData, which hands the wheel date to the selection
                    // callback above, and then closes. tv_cancel only closes, so nothing is
                    // stored.
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomEndTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }

    private void initCustomStartTimePicker() {
        // Same range, layout and look as the end picker. The two differ only in which stored date
        // their callback checks against.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        pvCustomStartTime = new TimePickerBuilder(this, (date, v) -> {// 选中事件回调
            // This mirrors the end picker. The start date is shown only if it is not after an end
            // date picked or loaded. With no end date yet, any start is accepted.
            if (endDa != null) {
                if (endDa.getTime() >= date.getTime()) {
                    startDa = date;
                    startTime = date.getTime()/1000;
                    tvStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    if (endDa.getTime() < date.getTime()) {
                        MyToastUtils.showCenter("开始时间不能大于结束时间");
                    }
                }
            } else {
                startDa = date;
                startTime = date.getTime()/1000;
                tvStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }

        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomStartTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }

    private void initNumOption() {
        // options1 is the row picked in the single wheel, e.g. 2 gives "21~30". Only the label is
        // kept, in tvNum, which later feeds workNum.
        pvNumOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {//条件选择器初始化
            String s = numList.get(options1);
            tvNum.setText(s);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvNumOptions.returnData();
                        pvNumOptions.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvNumOptions.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // The list is attached after build. The load callback's setSelectOptions relies on it
        // already being set.
        pvNumOptions.setPicker(numList);
    }

    /**
     * The pictures PictureSelector hands back (CHOOSE_REQUEST) are uploaded and then join the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each path is the compressed file when the selector made one, matching the compress(true)
        // requested when the selector was opened.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                paths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
            // The loading dialog must be showing before the upload starts, because both handlerUI
            // branches dismiss it.
            initLoading("上传中...");
            ossUpLoad(paths);
        }
    }

    /**
     * Uploads each path and collects index-to-URL pairs in map. tmp counts successes, and when it
     * equals the list size the whole map is sent as message 1. A failure sends message 2, which
     * only closes the loading dialog, and shows the 1-based picture number, e.g. index 0 is
     * reported as picture 1.
     */
    final void ossUpLoad(final ArrayList<String> dataList) {
        final Map<Integer, String> map = new HashMap<>();
        if (dataList != null && dataList.size() > 0) {
            OssManager.getInstance().uploadMulti(this, dataList, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(int index, String objectKey, String netDir) {
                    tmp++;
                    map.put(index, netDir);
                    if (tmp == dataList.size()) {
                        Message message = Message.obtain();
                        message.obj = map;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int index) {
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (index + 1) + "张图片上传失败");
                }

                @Override
                public void onProgress(int index, long progress, long total) {

                }
            });

        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so upload
     * results sent from OssManager callbacks are applied on that thread. What 1 carries the URL
     * map; what 2 marks a failure.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<Integer, String> map = (Map<Integer, String>) msg.obj;
                    // Only the map's URLs are used, appended after the pictures already in the
                    // grid.
                    List<String> fileList = map.values().stream().collect(Collectors.toList());
                    imageAdapter.addList(fileList);
                    imageAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    break;
                case 2:
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加号
     */
    private MineShowGridImageAdapter.onAddPicClickListener onAddPicClickListener = new MineShowGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A fresh ActionSheetDialog is built on each tap of the plus cell.
            String[] photoMenuArray = {"拍照", "相册"};
            sheetDialog = new ActionSheetDialog(ApplyZhanlanActivity.this, photoMenuArray, null, R.style.ActionSheetDialogStyle);
            sheetDialog.cancelText("取消")
                    .layoutBackgroundRes(R.drawable.bg_action_dialog)
                    .cancelText(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF))
                    .itemTextColorRes(R.color.color_353A3F_change_color_DEFFFFFF)
                    .isTitleShow(false)
                    .cancelText("取消")
                    .titleTextColor(getResources().getColor(R.color.color_ACFFFFFF))
                    .show();
            sheetDialog.setOnOperItemClickL((position) -> {
                // Position 0 is the camera; any other position opens the gallery.
                if (position == 0) {
                    // The camera takes one picture. Both branches return through onActivityResult
                    // with CHOOSE_REQUEST.
                    PictureSelector.create(ApplyZhanlanActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .compress(true)
                            /* 是否压缩*/
                            .compressQuality(90)
                            .previewImage(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // The gallery allows one to nine pictures per pick, each compressed at quality
                    // 90 before it is returned.
                    PictureSelector.create(ApplyZhanlanActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(9)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .compress(true)
                            /* 是否压缩*/
                            .compressQuality(90)
                            .previewImage(true)
                            .minSelectNum(1)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
    };

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_num, R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        // Dates and count change only through their pickers, so tapping the text views opens them.
        switch (view.getId()) {
            case R.id.tv_start:
                pvCustomStartTime.show();
                break;
            case R.id.tv_end:
                pvCustomEndTime.show();
                break;
            case R.id.tv_num:
                pvNumOptions.show();
                break;
            case R.id.iv_cancel:
                // getText copies the fields so the empty-form test below can run. Pictures in the
                // grid also count as input.
                getText();
                // With nothing entered the screen closes at once; otherwise cancelDialog asks
                // first. onKeyDown repeats the same test for the back key.
                if (TextUtils.isEmpty(title)
                        && TextUtils.isEmpty(content)
                        && TextUtils.isEmpty(tvStartTime)
                        && TextUtils.isEmpty(tvEndTime)
                        && TextUtils.isEmpty(zuoPingNum)
                        && imageAdapter.getData().size() <= 0) {
                    if (flag == 2) {
                        ActivityUtils.finishActivity(MineZhanLanActivity.class);
                    }
                    finish();
                } else {
                    cancelDialog.show();
                }
                break;
            case R.id.iv_confirm:
                String title1 = etTitle.getText().toString();
                String content1 = etContent.getText().toString();
                String start1 = tvStart.getText().toString();
                String end1 = tvEnd.getText().toString();
                String num1 = tvNum.getText().toString();

                // Fields are checked in screen order and only the first empty one is reported.
                // Pictures are not required to submit.
                if (TextUtils.isEmpty(title1)) {
                    MyToastUtils.showCenter("请填写您的展览名");
                } else if (TextUtils.isEmpty(content1)) {
                    MyToastUtils.showCenter("请填写您的展览介绍");
                } else if (TextUtils.isEmpty(start1)) {
                    MyToastUtils.showCenter("请选择您的展览开始时间");
                } else if (TextUtils.isEmpty(end1)) {
                    MyToastUtils.showCenter("请选择您的展览结束时间");
                } else if (TextUtils.isEmpty(num1)) {
                    MyToastUtils.showCenter("请选择您参展的作品数量");
                } else {
                    applyZhanlan();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the current field texts into the shared fields that the exit checks in onViewClicked
     * and onKeyDown read.
     */
    private void getText() {
        title = etTitle.getText().toString();
        content = etContent.getText().toString();
        tvStartTime = tvStart.getText().toString();
        tvEndTime = tvEnd.getText().toString();
        zuoPingNum = tvNum.getText().toString();
    }

    private Gson gson;

    private void applyZhanlan() {
        initLoading("提交中...");

        // Joins the grid URLs with commas, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", which
        // initData splits again when the application is loaded.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(imageAdapter.getData().get(i));
        }
        String str = sb.toString();
        Map<String, Object> stringObjectMap = new HashMap<>();
        // applyId is sent only when present, so a new application carries no id while a loaded one
        // is sent with its own id.
        if (! TextUtils.isEmpty(applyId)) {
            stringObjectMap.put("applyId", "" + applyId);
        }
        stringObjectMap.put("ehbDesc", etContent.getText().toString());
        stringObjectMap.put("ehbName", etTitle.getText().toString());
        // Times are sent as strings of the second-based fields, not the displayed text. They hold
        // the last accepted pick or the loaded values.
        stringObjectMap.put("endTime", "" + endTime);
        stringObjectMap.put("startTime", "" + startTime);
        stringObjectMap.put("workNum", tvNum.getText().toString());
        stringObjectMap.put("workPic", str);
        String json = gson.toJson(stringObjectMap);
        // The body is read as a raw string and parsed into BaseModel. Status 1 means success; any
        // other status shows the server's msg and keeps the form open.
        OkGo.<String>post(HttpApi.applyZhanlan).upJson(json).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    MyToastUtils.showCenter("申请成功");
                    // Posts ShowReelRefreshBean on EventBus for its subscribers before this screen
                    // closes.
                    EventBus.getDefault().post(new ShowReelRefreshBean());
                    finish();
                } else {
                    MyToastUtils.showCenter(baseModel.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The loading dialog also closes on error, leaving the form as it was for another
                // try.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the same empty-form check as the cancel
        // icon decides whether to close or ask.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getText();
            if (TextUtils.isEmpty(title)
                    && TextUtils.isEmpty(content)
                    && TextUtils.isEmpty(tvStartTime)
                    && TextUtils.isEmpty(tvEndTime)
                    && TextUtils.isEmpty(zuoPingNum)
                    && imageAdapter.getData().size() <= 0) {
                if (flag == 2) {
                    ActivityUtils.finishActivity(MineZhanLanActivity.class);
                }
                finish();
            } else {
                cancelDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayout() {
        return R.layout.mine_add_zhanlan_activity;
    }

}
