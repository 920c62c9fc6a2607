/*
 * Collects the first page of a project report: free-text fields for name, developer company,
 * address and notes, plus five single-wheel option pickers and two date pickers that write their
 * choice into TextViews. initView sets up the soft-keyboard listener and the notes scroll
 * handling, and through initList builds every list and picker before any click can open one.
 * Tapping the next button reads every field and stops with a toast at the first required value
 * that is empty. Otherwise it forwards the values as extras to ProjectReportTwoActivity. The
 * SharedPreferences store named projectReport is cleared when the user cancels, presses back or
 * the screen is destroyed.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 项目报备第一步
 */
public class ProjectReportFirstActivity extends BaseKeybordActivity {

    /**
     * Header back button; its click finishes the screen and clears the projectReport store, the
     * same as the hardware back key.
     */
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * Next button; it is hidden while the soft keyboard is open, and its click runs the validation
     * and forwarding.
     */
    @BindView(R.id.tv_next_to)
    TextView tvNextTo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    /**
     * Shows the live character count of the project name as "n/40", kept current by
     * editNameChange.
     */
    @BindView(R.id.tv_name_length)
    TextView tvNameLength;
    @BindView(R.id.tv_name_view)
    TextView tvNameView;
    @BindView(R.id.tv_address_view)
    TextView tvAddressView;
    @BindView(R.id.et_project_address)
    EditText etProjectAddress;
    @BindView(R.id.tv_require_view)
    TextView tvRequireView;
    /**
     * The picker-backed TextViews for requirement, scale, type, current stage and mode stay as
     * laid out until their picker's finish button is tapped, and validation checks this text for
     * emptiness.
     */
    @BindView(R.id.tv_project_require)
    TextView tvProjectRequire;
    @BindView(R.id.tv_scale_view)
    TextView tvScaleView;
    @BindView(R.id.tv_project_scale)
    TextView tvProjectScale;
    @BindView(R.id.tv_project_type_view)
    TextView tvProjectTypeView;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_start_time_view)
    TextView tvStartTimeView;
    /**
     * The start and end date fields show the YYYY_MM_DD pattern; the value sent forward is held
     * separately in proStartTime and proEndTime.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_view)
    TextView tvEndTimeView;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_tv_project_pro_view)
    TextView tvTvProjectProView;
    @BindView(R.id.tv_project_pro)
    TextView tvProjectPro;
    @BindView(R.id.tv_mode_view)
    TextView tvModeView;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_beizhu_view)
    TextView tvBeizhuView;
    /**
     * Notes are the only input not checked for emptiness before moving on.
     */
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;

    //项目需求 项目规模 项目类型
    private List<String> requireList;
    /**
     * Each list holds the labels of one options picker, and the index a picker returns is looked
     * up here, so the order set in initList is the order shown on the wheel.
     */
    private List<String> scaleList;
    private List<String> typeList;
    //当前进程 指派方式
    private List<String> proList;
    private List<String> modeList;
    /**
     * Built once in initList and shown again on each tap of the matching field.
     */
    private OptionsPickerView pickerViewRequire;
    private OptionsPickerView pickerViewScale;
    private OptionsPickerView pickerViewType;
    private OptionsPickerView pickerViewPro;
    private OptionsPickerView pickerViewMode;
    //开始 结束时间
    private TimePickerView pvCustomStartTime;
    private TimePickerView pvCustomEndTime;
    //选中的开始 结束日期
    private Date startDa;
    private Date endDa;
    /**
     * The same accepted dates rendered with YYYY_MM_DD_MID. They are assigned in the same branch
     * as the displayed text, so once a displayed date passes the emptiness check the matching
     * value here is set, and it is these strings that go into the startTime and endTime extras.
     */
    private String proStartTime;
    private String proEndTime;

    /**
     * A single Intent reused for every forward navigation; setClass and putExtra with the same
     * keys overwrite the earlier values on each tap.
     */
    private Intent intent;
    /**
     * Handle to the SharedPreferences file named projectReport; this screen only ever clears it.
     */
    private SPUtils spUtilsReport;

    @Override
    protected int initLayout() {
        // Layout resource for this screen.
        return R.layout.activity_add_project_report_first;
    }

    @Override
    protected void initView() {
        //设置标题
        tvTitle.setText("项目报备");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        intent = new Intent();

        //初始化保存工具
        spUtilsReport = SPUtils.getInstance("projectReport");
        // Applies KeyboardUtils' keyboard layout adjustment to this activity before the height
        // listener below is registered.
        KeyboardUtils.fixAndroidBug5497(this);
        // The listener receives the keyboard height: 0 means the keyboard is hidden and the next
        // button is shown again, and any positive height hides the button.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                tvNextTo.setVisibility(View.VISIBLE);
            } else {
                tvNextTo.setVisibility(View.GONE);
            }
        });

        //初始化所有list和 pickerView
        initList();

        // When the notes field can scroll in either direction, the parent is told not to intercept
        // touches, so drags scroll the field instead of the page; on ACTION_UP interception is
        // handed back. Returning false leaves the EditText's own touch handling, such as cursor
        // placement, in place.
        etBeizhu.setOnTouchListener((view, motionEvent) -> {
            if (etBeizhu.canScrollVertically(1) || etBeizhu.canScrollVertically(-1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * Nothing to load here; all values come from initList and user input.
     */
    @Override
    protected void initData() {

    }

    /**
     * Fills the five label lists and then builds the pickers. Each options picker receives its
     * list through setPicker, so the lists must be filled before the builders run.
     */
    private void initList() {
        requireList = new ArrayList<>();
        scaleList = new ArrayList<>();
        typeList = new ArrayList<>();
        proList = new ArrayList<>();
        modeList = new ArrayList<>();
        requireList.add("顾问");
        requireList.add("落地");
        requireList.add("顾问+落地");
        scaleList.add("0~500m²");
        scaleList.add("501~3000m²");
        scaleList.add("3001~10000m²");
        scaleList.add("10001~100000m²");
        scaleList.add("100000m²以上");
        typeList.add("酒店");
        typeList.add("住宅");
        typeList.add("办公");
        typeList.add("商业");
        typeList.add("公共空间");
        typeList.add("其他");
        proList.add("建筑方案");
        proList.add("建筑承建情况");
        proList.add("室内设计方案（概念方案）");
        proList.add("室内设计方案（最终方案）");
        proList.add("室内施工阶段");
        proList.add("软装概念方案");
        proList.add("艺术品概念方案");
        modeList.add("竞标");
        modeList.add("指委");
        // The order among these calls does not matter; each builder touches only its own field and
        // list.
        initPickerViewRequire();
        initPickerViewScale();
        initPickerViewType();
        initPickerViewPro();
        initPickerViewMode();
        initCustomStartTimePicker();
        initCustomEndTimePicker();
    }

    /**
     * 初始化开始时间
     */
    private void initCustomStartTimePicker() {

        // selectedDate is the current moment, so the wheels open on today. In Calendar.set the
        // month is zero-based, so 0 is January and 11 is December; the fields not set keep the
        // current time of day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        // Runs when returnData is called from the custom finish button. With no end date yet, any
        // date is accepted; otherwise the comparison below decides.
        pvCustomStartTime = new TimePickerBuilder(this, (date, v) -> {
            if (endDa != null) {
                // Equal instants pass, so start and end may fall on the same day. When the start
                // is later than the end, only a toast appears, and startDa, the shown start text
                // and proStartTime keep their previous values.
                if (endDa.getTime() >= date.getTime()) {
                    startDa = date;
                    // Two renderings of the same instant: the on-screen text uses YYYY_MM_DD, and
                    // the forwarded value uses YYYY_MM_DD_MID.
                    tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                    proStartTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
                } else if (endDa.getTime() < date.getTime()) {
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }
            } else {
                startDa = date;
                tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                proStartTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView finish = v.findViewById(R.id.tv_finish);
                    TextView cancel = v.findViewById(R.id.tv_cancel);

                    finish.setOnClickListener(v1 -> {
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });

                    cancel.setOnClickListener(v12 -> pvCustomStartTime.dismiss());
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

    /**
     * 初始化结束时间
     */
    private void initCustomEndTimePicker() {

        // Same default and range as the start picker: today is selected, and the bounds come from
        // the two set calls with zero-based months.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        // Mirror of the start callback with the roles swapped. With no start date any end is
        // accepted; otherwise an end earlier than startDa is refused with a toast and one at or
        // after it is kept.
        pvCustomEndTime = new TimePickerBuilder(this, (date, v) -> {
            if (startDa != null) {
                // Same rule as the start picker, seen from the other side: the end may equal the
                // start but not come before it. A rejected end leaves endDa, tvEndTime and
                // proEndTime unchanged.
                if (date.getTime() >= startDa.getTime()) {
                    endDa = date;
                    tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                    proEndTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
                } else if (date.getTime() < startDa.getTime()) {
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }
            } else {
                endDa = date;
                tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                proEndTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView finish = v.findViewById(R.id.tv_finish);
                    TextView cancel = v.findViewById(R.id.tv_cancel);

                    finish.setOnClickListener(v1 -> {
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });

                    cancel.setOnClickListener(v12 -> pvCustomEndTime.dismiss());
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

    private void initPickerViewMode() {
        // options1 is the row chosen on the single wheel; option2 and options3 carry no data
        // because setPicker gets one list. With two entries in modeList, options1 is 0 or 1.
        pickerViewMode = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String msg = modeList.get(options1);
            tvMode.setText(msg);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = v.findViewById(R.id.tv_finish);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            finish.setOnClickListener(v1 -> {
                pickerViewMode.returnData();
                pickerViewMode.dismiss();
            });

            cancel.setOnClickListener(v12 -> pickerViewMode.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Passing one list gives a single wheel; this must run after build and after modeList is
        // filled in initList.
        pickerViewMode.setPicker(modeList);
    }

    private void initPickerViewPro() {
        // Same pattern for the current stage: proList has seven entries, so options1 runs from 0
        // to 6 and 6 picks the last label.
        pickerViewPro = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String msg = proList.get(options1);
            tvProjectPro.setText(msg);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = v.findViewById(R.id.tv_finish);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            finish.setOnClickListener(v1 -> {
                pickerViewPro.returnData();
                pickerViewPro.dismiss();
            });

            cancel.setOnClickListener(v12 -> pickerViewPro.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewPro.setPicker(proList);
    }

    private void initPickerViewType() {
        // typeList has six entries, so options1 is 0 to 5.
        pickerViewType = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String msg = typeList.get(options1);
            tvProjectType.setText(msg);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = v.findViewById(R.id.tv_finish);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            finish.setOnClickListener(v1 -> {
                pickerViewType.returnData();
                pickerViewType.dismiss();
            });

            cancel.setOnClickListener(v12 -> pickerViewType.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewType.setPicker(typeList);
    }

    private void initPickerViewScale() {
        // scaleList has five entries, so options1 is 0 to 4; index 0 is the smallest range.
        pickerViewScale = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String msg = scaleList.get(options1);
            tvProjectScale.setText(msg);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = v.findViewById(R.id.tv_finish);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            finish.setOnClickListener(v1 -> {
                pickerViewScale.returnData();
                pickerViewScale.dismiss();
            });

            cancel.setOnClickListener(v12 -> pickerViewScale.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewScale.setPicker(scaleList);
    }

    private void initPickerViewRequire() {
        // requireList has three entries, so options1 is 0 to 2; index 2 is the combined option.
        pickerViewRequire = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String msg = requireList.get(options1);
            tvProjectRequire.setText(msg);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView finish = v.findViewById(R.id.tv_finish);
            TextView cancel = v.findViewById(R.id.tv_cancel);

            finish.setOnClickListener(v1 -> {
                pickerViewRequire.returnData();
                pickerViewRequire.dismiss();
            });

            cancel.setOnClickListener(v12 -> pickerViewRequire.dismiss());
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewRequire.setPicker(requireList);
    }

    /**
     * AFTER_TEXT_CHANGED fires after every edit, including deletions and pastes. A 12-character
     * name shows "12/40"; the counter only displays the length and limits nothing.
     */
    @OnTextChanged(value = R.id.et_project_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editNameChange(Editable editable) {
        int length = editable.length();
        tvNameLength.setText(length + "/40");
    }

    @OnClick({R.id.iv_cancel, R.id.tv_project_require, R.id.tv_project_scale, R.id.tv_project_type,
            R.id.tv_project_pro, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_mode, R.id.tv_next_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Finishing the activity does not stop this method, so the clear below still runs.
                finish();
                spUtilsReport.clear();
                break;
            case R.id.tv_project_require:
                // These null checks only matter before initView; initList assigns every picker
                // there.
                if (pickerViewRequire != null) {
                    pickerViewRequire.show();
                }
                break;
            case R.id.tv_project_scale:
                if (pickerViewScale != null) {
                    pickerViewScale.show();
                }
                break;
            case R.id.tv_project_type:
                if (pickerViewType != null) {
                    pickerViewType.show();
                }
                break;
            case R.id.tv_project_pro:
                if (pickerViewPro != null) {
                    pickerViewPro.show();
                }
                break;
            case R.id.tv_mode:
                if (pickerViewMode != null) {
                    pickerViewMode.show();
                }
                break;
            case R.id.tv_start_time:
                if (pvCustomStartTime != null) {
                    pvCustomStartTime.show();
                }

                break;
            case R.id.tv_end_time:
                if (pvCustomEndTime != null) {
                    pvCustomEndTime.show();
                }

                break;
            case R.id.tv_next_to:
                // Every value is read up front, before any check runs.
                String projectName = etProjectName.getText().toString();
                String projectAddress = etProjectAddress.getText().toString();
                String projectRequire = tvProjectRequire.getText().toString();
                String projectScale = tvProjectScale.getText().toString();
                String projectType = tvProjectType.getText().toString();
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                String projectPro = tvProjectPro.getText().toString();
                String mode = tvMode.getText().toString();
                String beizhu = etBeizhu.getText().toString();
                String company = etCompany.getText().toString();
                // The checks run in this fixed order and return at the first empty value, so each
                // tap shows at most one toast.
                if (TextUtils.isEmpty(projectName)) {
                    MyToastUtils.showCenter("请填写项目名称");
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    MyToastUtils.showCenter("请填写开发公司名称");
                    return;
                }
                if (TextUtils.isEmpty(projectAddress)) {
                    MyToastUtils.showCenter("请填写项目地点");
                    return;
                }
                if (TextUtils.isEmpty(projectRequire)) {
                    MyToastUtils.showCenter("请选择项目需求");
                    return;
                }
                if (TextUtils.isEmpty(projectScale)) {
                    MyToastUtils.showCenter("请选择项目规模");
                    return;
                }
                if (TextUtils.isEmpty(projectType)) {
                    MyToastUtils.showCenter("请选择项目类型");
                    return;
                }
                // These test the displayed date text; the extras use proStartTime and proEndTime,
                // which are set in the same step as that text.
                if (TextUtils.isEmpty(startTime)) {
                    MyToastUtils.showCenter("请选择项目开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    MyToastUtils.showCenter("请选择项目结束时间");
                    return;
                }
                if (TextUtils.isEmpty(projectPro)) {
                    MyToastUtils.showCenter("请选择项目当前进程");
                    return;
                }
                if (TextUtils.isEmpty(mode)) {
                    MyToastUtils.showCenter("请选择项目指派方式");
                    return;
                }
                // This screen stays open beneath the next one; repeated taps overwrite the same
                // extra keys with the current values.
                intent.setClass(this, ProjectReportTwoActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectAddress", projectAddress);
                intent.putExtra("projectRequire", projectRequire);
                intent.putExtra("projectScale", projectScale);
                intent.putExtra("projectType", projectType);
                // The local startTime and endTime hold the display pattern and serve only for the
                // check; the extras take the YYYY_MM_DD_MID strings.
                intent.putExtra("startTime", proStartTime);
                intent.putExtra("endTime", proEndTime);
                intent.putExtra("projectPro", projectPro);
                intent.putExtra("mode", mode);
                intent.putExtra("beizhu", beizhu);
                intent.putExtra("company", company);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true, so the default handling does not run; the store is
        // cleared just as for the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            spUtilsReport.clear();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same named store on every destruction path, including those that bypass the
        // cancel button and the back key.
        SPUtils.getInstance("projectReport").clear();
    }
}
