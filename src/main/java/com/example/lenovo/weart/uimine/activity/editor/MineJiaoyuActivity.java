/*
 * Collects one education entry (school, qualification, major, start and end year-month) and either
 * adds it to a resume or, when the intent extra "isdel" is true, edits or deletes an existing
 * entry described by the other extras. initData sets opType from that mode and fills the form
 * before the exit dialog and qualification picker are built from it. Text watchers and both
 * pickers set the shared baseInfo flag on any change, and the back key and cancel icon check it
 * before leaving. Confirm validates and posts the form as JSON to the resume endpoint, delete
 * sends a DELETE there, and each finishes on status 1.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineJiaoyuActivity extends BaseKeybordActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.tv_xuewli)
    TextView tvXuewli;
    @BindView(R.id.et_zhuanye)
    EditText etZhuanye;
    private OptionsPickerView pvXueli;
    /**
     * Qualification options read from the cached common JSON. The picker's selected index is
     * looked up in this list, so it must stay the same list that was passed to setPicker.
     */
    private List<AllCommonModel.DataBean.eightBean> xuelilist = new ArrayList<>();
    private TimePickerView pvCustomTime;
    /**
     * Dates used only for the start/end ordering check in the time picker, either just chosen or
     * parsed back from the other label.
     */
    private Date endDa;
    private Date startDa;
    private Gson gson;
    private CancelDialog cancelDialog;
    private SPUtils spUtils;
    private String id;
    private String resumeId;
    private String school;
    private String qualification;
    private String specialty;
    /**
     * Start and end as Unix seconds, not milliseconds. They arrive that way in the extras, the
     * time picker stores date.getTime() / 1000, and commit sends them unchanged. In edit mode a
     * value of 0 leaves the label at its placeholder.
     */
    private long startTime;
    private long endTime;
    /**
     * 2 when adding a new entry, 1 when editing an existing one. It is sent as opType in commit
     * and also chooses the exit dialog's buttons and the success toast.
     */
    private int opType = 0;
    private Intent intentGet;
    /**
     * Mode flag from the "isdel" extra. When it is true an existing entry is being edited and the
     * delete button is shown.
     */
    private boolean isdel;
    /**
     * Unsaved-change flag. It is 0 until a watched field differs from its baseline or a picker
     * returns a value, then 1. Nothing resets it, even if the user types the old text back.
     */
    private int baseInfo = 0;

    @Override
    protected void initView() {
        tvTitle.setText("教育经历");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        //AllJSON缓存
        spUtils = SPUtils.getInstance("allJson");
        gson = new Gson();
    }

    @Override
    protected void initData() {
        intentGet = getIntent();
        isdel = intentGet.getBooleanExtra("isdel", false);
        cancelDialog = new CancelDialog(this);
        // In add mode the baselines are taken from whatever the views show at start, and the
        // watchers later compare against those.
        if (!isdel) {
            tvDel.setVisibility(View.GONE);
            school = etSchool.getText().toString();
            qualification = tvXuewli.getText().toString();
            specialty = etZhuanye.getText().toString();
            opType = 2;
        } else {
            opType = 1;
            tvDel.setVisibility(View.VISIBLE);
            id = intentGet.getStringExtra("id");
            resumeId = intentGet.getStringExtra("resumeId");
            school = intentGet.getStringExtra("school");
            qualification = intentGet.getStringExtra("qualification");
            specialty = intentGet.getStringExtra("specialty");
            startTime = intentGet.getLongExtra("startTime", 0);
            endTime = intentGet.getLongExtra("endTime", 0);
            // The baselines are assigned above, before these setText calls, so the text-change
            // callbacks compare against matching values rather than stale ones.
            etSchool.setText(school);
            tvXuewli.setText(qualification);
            etZhuanye.setText(specialty);
            // A time of 0 (also the default when the extra is absent) keeps the layout's
            // placeholder label, which the time picker and the confirm check both test for. Stored
            // seconds are multiplied by 1000 because the formatter takes milliseconds.
            if (startTime > 0) {
                tvStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM));
                tvStart.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
            if (endTime > 0) {
                tvEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM));
                tvEnd.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
        }
        // Both builders depend on state set in the branch above. The dialog's buttons depend on
        // opType, and the picker's starting index depends on qualification.
        initCancelDialog();
        initPvSex();
    }

    /**
     * Marks the form changed only when the school text differs from its baseline. The flag is
     * never cleared here, so reverting the text still leaves it set.
     */
    @OnTextChanged(value = R.id.et_school, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtSchool(Editable s) {
        if (!s.toString().equals(school)) {
            baseInfo = 1;
        }
    }

    /**
     * Same rule for the major field, compared against specialty.
     */
    @OnTextChanged(value = R.id.et_zhuanye, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZhuanye(Editable s) {
        if (!s.toString().equals(specialty)) {
            baseInfo = 1;
        }
    }

    /**
     * Same rule for the qualification label. It also fires when the picker writes a new value, but
     * the picker has already set the flag by then.
     */
    @OnTextChanged(value = R.id.tv_xuewli, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtXueli(Editable s) {
        if (!s.toString().equals(qualification)) {
            baseInfo = 1;
        }
    }

    /**
     * In add mode the positive button only closes the dialog so the user can keep editing. In edit
     * mode it submits what is on screen, as the confirm button does. Either way, the negative
     * button leaves without saving.
     */
    private void initCancelDialog() {
        if (opType == 2) {
            cancelDialog.setSingle(false).setPositive("确定").setNegtive("退出").setTitle("您还未保存修改后的信息？")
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
        } else if (opType == 1) {
            cancelDialog.setSingle(false).setPositive("提交").setNegtive("退出").setTitle("您还未提交修改后的信息？")
                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The confirm branch validates first and returns early with a toast on
                            // any empty or unset field. The dialog is dismissed either way, which
                            // leaves the user on the form to correct it.
                            onViewClicked(findViewById(R.id.iv_confirm));//按屏幕上的内容提交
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

    /**
     * 学历选择器
     */
    private void initPvSex() {
        // Returns without building a picker if nothing is cached. pvXueli then stays null, and the
        // null check in onViewClicked makes tapping the qualification label do nothing.
        String json = spUtils.getString("all_json");
        if (TextUtils.isEmpty(json)) return;
        AllCommonModel baseModel = gson.fromJson(json, AllCommonModel.class);
        xuelilist = baseModel.getData().getEight();
        // Index of the current qualification in the list. With no qualification set, or no match,
        // the wheel starts on the first item. The loop does not stop at a match, so with duplicate
        // names the last one wins.
        int seletEdu = 0;
        if (!TextUtils.isEmpty(qualification)) {
            for (int i = 0; i < xuelilist.size(); i++) {
                if (qualification.equals(xuelilist.get(i).getValueName())) {
                    seletEdu = i;
                }
            }
        }
        // The selection reaches this listener only when the custom finish button calls returnData.
        // The cancel button just dismisses.
        pvXueli = new OptionsPickerBuilder(MineJiaoyuActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Any confirmed choice counts as a change, even picking the value already shown.
                baseInfo = 1;
                //返回的分别是三个级别的选中位置
                qualification = xuelilist.get(options1).getValueName();
                tvXuewli.setText(qualification);
            }
        }).setLayoutRes(R.layout.pickerview_custom_type, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // returnData pushes the wheel's current position to onOptionsSelect before the
                // picker closes.
                tvFinish.setOnClickListener(v1 -> {
                    pvXueli.returnData();
                    pvXueli.dismiss();
                });
                tvCancel.setOnClickListener(v12 -> pvXueli.dismiss());
            }
        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(seletEdu)
                .build();
        /*绑定数据*/
        pvXueli.setPicker(xuelilist);
    }

    /**
     * Builds and shows a new year-month picker each time the start or end label is tapped. tv is
     * the tapped label, and the callback branches on its id to decide which bound to update. time
     * is that label's current text, used to preset the wheels.
     */
    private void initCustomStartTimePicker(final TextView tv, String time) {
        /**
         * 注意事项：
         * 1.自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         * 2.因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Date stringToDate = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM, time);
        // When the label text parses as a year-month, the wheels start there. A null result starts
        // them at the current date.
        Calendar selectedDate;
        if (stringToDate != null) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(stringToDate);

        } else {
            selectedDate = Calendar.getInstance();
        }
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Only the year and month wheels are shown, and the allowed range runs from January 1970
        // to December 2030. Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(1970, 0, 1);
        //终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                // The flag is set before the ordering check, so even a rejected choice marks the
                // form as changed.
                baseInfo = 1;
                // The formatter is given seconds, matching how startTime and endTime are kept.
                String dateToString = SimpleDateFormatUtils.getDateToString(ConstantsUtils.YYYY_MM, date.getTime() / 1000);
                switch (tv.getId()) {
                    case R.id.tv_end:
                        endDa = date;
                        String dateStart = tvStart.getText().toString();
                        // The placeholder text is how an unset start is detected. Any other text
                        // is parsed as a year-month and compared. When the end is earlier than the
                        // start, only a toast is shown and the label and endTime keep their old
                        // values.
                        if (!"请选择入学时间".equals(dateStart)) {
                            startDa = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM, dateStart);
                            // Example: if the start label reads 2015-09, picking an end in 2019-06
                            // stores endTime and relabels, while picking one in 2015-06 only shows
                            // the toast.
                            if (endDa.getTime() >= startDa.getTime()) {
                                endTime = date.getTime() / 1000;
                                tv.setText(dateToString);
                                tv.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
                            } else if (endDa.getTime() < startDa.getTime()) {
                                MyToastUtils.showCenter("毕业时间不能小于入学时间");
                            }
                        } else {
                            endTime = date.getTime() / 1000;
                            tv.setText(dateToString);
                            tv.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
                        }
                        break;
                    case R.id.tv_start:
                        startDa = date;
                        String dateEnd = tvEnd.getText().toString();
                        // Mirrors the end branch. The end label's placeholder means no end is set
                        // yet. Otherwise a start later than the parsed end is refused with a
                        // toast, and startTime and the label stay as they were.
                        if (!"请选择毕业时间".equals(dateEnd)) {
                            endDa = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM, dateEnd);
                            if (endDa.getTime() >= startDa.getTime()) {
                                startTime = date.getTime() / 1000;
                                tv.setText(dateToString);
                                tv.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
                            } else if (endDa.getTime() < startDa.getTime()) {
                                MyToastUtils.showCenter("入学时间不能大于毕业时间");
                            }
                        } else {
                            startTime = date.getTime() / 1000;
                            tv.setText(dateToString);
                            tv.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
                        }
                        break;
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(view -> {
                            pvCustomTime.returnData();
                            pvCustomTime.dismiss();
                        });
                        tvCancel.setOnClickListener(view -> pvCustomTime.dismiss());
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();
        // The picker is shown as soon as it is built, so each tap replaces the previous
        // pvCustomTime instance.
        pvCustomTime.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.mine_jiaoyu_jingli_activity;
    }

    /**
     * The edit-mode exit dialog also calls this, passing the confirm view so that the iv_confirm
     * branch runs.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_start, R.id.tv_end, R.id.tv_del, R.id.tv_xuewli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Same rule as the back key in onKeyDown: ask only when baseInfo is 1.
                if (baseInfo == 1) {
                    cancelDialog.show();
                } else finish();
                break;
            case R.id.iv_confirm:
                // The form is copied into the fields first, so commit sends what is on screen.
                // Checks run in the order school, qualification, major, start, end, and stop at
                // the first failure with a single toast.
                school = etSchool.getText().toString();
                qualification = tvXuewli.getText().toString();
                specialty = etZhuanye.getText().toString();
                String timeStart = tvStart.getText().toString();
                String timeEnd = tvEnd.getText().toString();
                if (TextUtils.isEmpty(school)) {
                    MyToastUtils.showCenter("请输入学校");
                    return;
                }
                if (TextUtils.isEmpty(qualification)) {
                    MyToastUtils.showCenter("请输入学历");
                    return;
                }
                if (TextUtils.isEmpty(specialty)) {
                    MyToastUtils.showCenter("请输入专业");
                    return;
                }
                // Unset times are detected by the placeholder text, not by startTime or endTime
                // being 0.
                if ("请选择入学时间".equals(timeStart)) {
                    MyToastUtils.showCenter("请选择入学时间");
                    return;
                }
                if ("请选择毕业时间".equals(timeEnd)) {
                    MyToastUtils.showCenter("请选择毕业时间");
                    return;
                }
                commit();
                break;
            case R.id.tv_xuewli:
                if (pvXueli != null)
                    pvXueli.show();
                break;
            case R.id.tv_start:
                // The label text is passed so the picker opens on the date already shown.
                initCustomStartTimePicker(tvStart, tvStart.getText().toString());
                break;
            case R.id.tv_end:
                initCustomStartTimePicker(tvEnd, tvEnd.getText().toString());
                break;
            case R.id.tv_del:
                // This reuses the same dialog instance and replaces its buttons and listener with
                // the delete ones; cancelling puts the unsaved-changes ones back.
                cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消").setTitle("是否删除此段教育经历");
                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        // The body is a JSON object of three strings. type is "1" here, unlike the
                        // "2" that commit sends, and resourceId is the entry id from the extras.
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "1");
                        map.put("resourceId", id);
                        map.put("resumeId", resumeId);
                        String s = gson.toJson(map);
                        OkGo.<String>delete(HttpApi.resume)
                                .upJson(s)
                                .execute(new JsonCallback<String>(MineJiaoyuActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Only status 1 counts as success. Any other status shows
                                        // the server's message and keeps the screen open.
                                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                        if (baseModel.status == 1) {
                                            MyToastUtils.showCenter("删除成功");
                                            finish();
                                        } else MyToastUtils.showCenter(baseModel.msg);
                                    }
                                });
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                        initCancelDialog();//换回未保存的提示
                    }
                }).show();
                break;
        }
    }

    /**
     * Posts opType with the entry nested under "edu". In add mode id is null, and org.json's put
     * removes a key whose value is null, so the entry goes without an id. In edit mode it carries
     * the id from the extras.
     */
    private void commit() {
        JSONObject jsonList = new JSONObject();
        try {
            jsonList.put("opType", opType);
            jsonList.put("type", "2");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("qualification", qualification);
            jsonObject.put("school", school);
            jsonObject.put("specialty", specialty);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonList.put("edu", jsonObject);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with whatever had
            // been put before the failure.
            e.printStackTrace();
        }
        OkGo.<String>post(HttpApi.resume)
                .upJson(jsonList)
                .execute(new JsonCallback<String>(MineJiaoyuActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        if (baseModel.status == 1) {
                            // opType only selects the toast wording; the screen finishes in both
                            // modes.
                            if (opType == 1)
                                MyToastUtils.showCenter("修改成功");
                            else MyToastUtils.showCenter("添加成功");
                            finish();
                        } else
                            MyToastUtils.showCenter(baseModel.msg);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only delegates to JsonCallback's own error handling.
                        super.onError(response);
                    }
                });
    }

    /**
     * Back is always consumed for this key. With unsaved changes it opens the exit dialog;
     * otherwise it finishes directly, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseInfo == 1) {
                cancelDialog.show();
            } else finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
