/*
 * Collects a project's details on one screen and keeps them as a draft in the "project" SPUtils
 * store between visits. initNew reads cached option data from the "allJson" store to fill the
 * service-scope and project-type lists. initData builds the two date pickers, the type and size
 * pickers and the service-scope dialog, then refills the form from the draft. Each picker writes
 * its choice into a TextView and, for dates, into startTime/endTime in seconds. initCancle reads
 * every field back and writes the draft: cancel and the back key save without checks, while
 * confirm first requires the description, both dates, the location and the owner.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.uifabu.collect.adapter.TypeAdapter;
import com.example.lenovo.weart.uifabu.collect.bean.TypeBean;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProJectMessageActivity extends BaseKeybordActivity {

    @BindView(R.id.tv_project_start)
    TextView tvProjectStart;
    @BindView(R.id.tv_zuo_desc_end)
    TextView tvZuoDescEnd;
    @BindView(R.id.tv_project_end)
    TextView tvProjectEnd;
    @BindView(R.id.tv_project_layge)
    TextView tvProjectLayge;
    @BindView(R.id.tv_chose_project_type)
    TextView tvChoseProjectType;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_art_end)
    ImageView ivArtEnd;
    @BindView(R.id.iv_art_yaoq)
    ImageView ivArtYaoq;
    /**
     * Service-scope choices shown in the bottom dialog, one per entry of the cached "four" list,
     * all unchecked at first; the dialog's finish button reads the checked flags from this list.
     */
    private List<TypeBean> typeBeans;
    private TypeAdapter typeAdapter;

    /**
     * Project-type options for pvTypeOptions, taken from the cached "seven" list; stays empty when
     * no cached JSON exists, so that picker then has nothing to show.
     */
    private List<AllCommonModel.DataBean.sevenBean> sevenBeanList = new ArrayList<>();
    /**
     * Fixed project-size labels filled by addTypeMo; the size picker's selected index points into
     * this list.
     */
    private ArrayList<String> listGuiMo = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_ject_name)
    TextView tvJectName;
    @BindView(R.id.et_yezhu)
    EditText etYezhu;
    @BindView(R.id.tv_yezhu)
    TextView tvYezhu;
    @BindView(R.id.tv_chose_type)
    TextView tvChoseType;
    @BindView(R.id.et_design)
    EditText etDesign;
    @BindView(R.id.tv_design_view)
    TextView tvDesignView;
    @BindView(R.id.et_manner)
    EditText etManner;
    @BindView(R.id.tv_manner_view)
    TextView tvMannerView;
    @BindView(R.id.tv_s_view)
    TextView tvSView;
    @BindView(R.id.tv_service_view)
    TextView tvServiceView;
    @BindView(R.id.tv_yezhu_view)
    TextView tvYezhuView;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_chos_type_view)
    TextView tvChosTypeView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_view)
    TextView tvPhoneView;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    /**
     * spUtils holds the cached option JSON; spUtilsProject holds this screen's draft under the
     * keys that initShare reads and initCancle writes.
     */
    private SPUtils spUtils;
    private SPUtils spUtilsProject;

    @Override
    protected int initLayout() {
        return R.layout.fabu_collect_project_mes_activity;
    }

    private CustomDialog customDialog;

    private OptionsPickerView pvGuiMoOptions, pvTypeOptions;

    private TimePickerView pvCustomStartTime, pvCustomEndTime;

    /**
     * Dates picked on this screen only; each picker compares its new choice with the other one
     * when the other is set.
     */
    private Date startDa, endDa;

    private Gson gson;

    @Override
    protected void initView() {
        tvTitle.setText("项目信息");
        initNew();
    }

    private void initNew() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        typeBeans = new ArrayList<>();
        gson = new Gson();
        KeyboardUtils.fixAndroidBug5497(this);
        // Both stores must be set before the early return below, because initData later reads
        // spUtilsProject even when no option JSON is cached.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsProject = SPUtils.getInstance("project");
        String allData = spUtils.getString("all_json");
        // Without cached JSON, typeBeans and sevenBeanList stay empty, so the dialog and the type
        // picker open with no choices.
        if (TextUtils.isEmpty(allData)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(allData, AllCommonModel.class);
        List<AllCommonModel.DataBean.fourBean> four = allCommonModel.getData().getFour();
        // Each TypeBean takes its list position as id, e.g. the third entry of "four" becomes id
        // 2, unchecked.
        for (int i = 0; i < four.size(); i++) {
            typeBeans.add(new TypeBean(i, four.get(i).getValueName(), false));
        }
        sevenBeanList = allCommonModel.getData().getSeven();
    }

    @Override
    protected void initData() {
        // The size labels must be added before initGuiGeMoOption binds them, and initPopu must run
        // before initShare, because initShare marks items through typeAdapter, which initPopu
        // creates.
        addTypeMo();
        initCustomStartTimePicker();
        initCustomEndTimePicker();
        initTypeOption();
        initGuiGeMoOption();
        initPopu();
        initShare();
    }

    /**
     * Refills the form from the draft. Dates are stored in seconds and multiplied by 1000 for
     * display, so 1600000000 becomes 1600000000000 ms; 0 means no date was chosen, and the text is
     * then left unchanged.
     */
    private void initShare() {
        etContent.setText(spUtilsProject.getString("content", ""));
        startTime = spUtilsProject.getLong("startTime", 0);
        if (0 != startTime) {
            tvProjectStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM_DD));

        }
        endTime = spUtilsProject.getLong("endTime", 0);
        if (0 != endTime) {
            tvProjectEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM_DD));
        }
        etProjectName.setText(spUtilsProject.getString("nameLoction", ""));
        etYezhu.setText(spUtilsProject.getString("yezhu", ""));
        // The three picker labels are only replaced when a value is stored, so an empty draft
        // leaves each label's hint visible.
        if (!TextUtils.isEmpty(spUtilsProject.getString("projectType", ""))) {
            tvChoseProjectType.setText(spUtilsProject.getString("projectType", ""));
        }

        if (!TextUtils.isEmpty(spUtilsProject.getString("projectSize", ""))) {
            tvProjectType.setText(spUtilsProject.getString("projectSize", ""));
        }
        if (!TextUtils.isEmpty(spUtilsProject.getString("serviceType", ""))) {
            tvServiceType.setText(spUtilsProject.getString("serviceType", ""));
        }
        etDesign.setText(spUtilsProject.getString("deisn", ""));
        etManner.setText(spUtilsProject.getString("manner", ""));
        etPhone.setText(spUtilsProject.getString("phone", ""));
        etMoney.setText(spUtilsProject.getString("money", ""));
        // serList is the JSON array of checked titles saved by the dialog's finish button. Every
        // adapter item whose title equals any stored title is marked checked, so a title that is
        // no longer offered is skipped.
        String serList = spUtilsProject.getString("serList", "");
        if (!TextUtils.isEmpty(serList)) {
            List<String> lists = gson.fromJson(serList, new TypeToken<List<String>>() {

            }.getType());
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                for (int j = 0; j < lists.size(); j++) {
                    if (typeAdapter.getData().get(i).getTitle().equals(lists.get(j))) {
                        typeAdapter.getData().get(i).setCheck(true);
                        typeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    //添加项目规模选项
    private void addTypeMo() {
        // Five size ranges; the picker shows them in this order and the chosen label itself is
        // what gets stored as projectSize.
        listGuiMo.add("0～500㎡");
        listGuiMo.add("501～3000㎡");
        listGuiMo.add("3001～10000㎡");
        listGuiMo.add("10001～100000㎡");
        listGuiMo.add("100000㎡以上");
    }

    private void initGuiGeMoOption() {
        // Finds the stored size label in listGuiMo so the wheel opens on it; if nothing matches,
        // or nothing is stored, it opens on index 0. Should a label appear twice, the last index
        // wins.
        int oGuiMo = 0;
        for (int j = 0; j < listGuiMo.size(); j++) {
            if (!TextUtils.isEmpty(spUtilsProject.getString("projectSize", "")))
                if (listGuiMo.get(j).equals(spUtilsProject.getString("projectSize", ""))) {
                    oGuiMo = j;
                }
        }
        //条件选择器初始化，条件选择器可以显示一到三级联动效果
        pvGuiMoOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 indexes listGuiMo; only the label changes here, and it is saved to the
            // draft later by initCancle.
            String pickerViewText = listGuiMo.get(options1);
            tvProjectType.setText(pickerViewText);

        })

                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v12 -> {
                        // The custom layout supplies its own buttons: finish must call returnData
                        // so the select listener above runs before the picker is dismissed, while
                        // cancel only dismisses.
                        pvGuiMoOptions.returnData();
                        pvGuiMoOptions.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pvGuiMoOptions.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(oGuiMo)
                .build();

        pvGuiMoOptions.setPicker(listGuiMo);

    }

    //配置类型
    private void initTypeOption() {
        // Same lookup as for the size picker, but matching the stored projectType against each
        // valueName in sevenBeanList, with index 0 as the default.
        int oTypePo = 0;
        for (int j = 0; j < sevenBeanList.size(); j++) {
            if (!TextUtils.isEmpty(spUtilsProject.getString("projectType", "")))
                if (sevenBeanList.get(j).getValueName().equals(spUtilsProject.getString("projectType", ""))) {
                    oTypePo = j;
                }
        }
        //条件选择器初始化，条件选择器可以显示一到三级联动效果
        pvTypeOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The picker list holds beans rather than strings, so the chosen name is read back
            // from sevenBeanList at the picked index.
            String pickerViewText =  sevenBeanList.get(options1).getValueName();
            tvChoseProjectType.setText(pickerViewText);

        })

                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v12 -> {
                        pvTypeOptions.returnData();
                        pvTypeOptions.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pvTypeOptions.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(oTypePo)
                .build();

        pvTypeOptions.setPicker(sevenBeanList);

    }

    private void initCustomEndTimePicker() {
        // Opens the wheel on the saved end date when one is stored, turning seconds into
        // milliseconds; otherwise it opens on today.
        long endTimeSaved = spUtilsProject.getLong("endTime", 0);//秒
        Date date = endTimeSaved > 0 ? new Date(endTimeSaved * 1000) : null;
        Calendar selectedDate;
        if (null != date) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
        } else {
            selectedDate = Calendar.getInstance();
        }

        // Selectable range runs from 1 January 2000 to 1 December 2030, since Calendar months
        // count from 0 and 11 is December.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        //时间选择器 ，自定义布局
        pvCustomEndTime = new TimePickerBuilder(this, (date1, v) -> {

            // Picker dates are kept in seconds to match what initShare and initCancle store, e.g.
            // 1600000000000 ms is stored as 1600000000. A refused date is not kept.
            // startDa is only set by the start picker on this screen, so the order check runs only
            // when both dates were picked here. Restored dates are not compared.
            if (null != startDa) {
                // An end date equal to the start date is accepted; only an earlier one is refused
                // with a toast.
                if (date1.getTime() >= startDa.getTime()) {
                    ProJectMessageActivity.this.endDa = date1;
                    endTime = date1.getTime() / 1000;
                    tvProjectEnd.setText(TimeUtils.millis2String(date1.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else if (date1.getTime() < startDa.getTime()) {
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }

            } else {
                ProJectMessageActivity.this.endDa = date1;
                endTime = date1.getTime() / 1000;
                tvProjectEnd.setText(SimpleDateFormatUtils.getDateToString(ConstantsUtils.YYYY_MM_DD, date1.getTime() / 1000));
            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v12 -> {
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pvCustomEndTime.dismiss());
                })
                .setContentTextSize(16)

                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true)
                .build();
    }

    private void initCustomStartTimePicker() {
        // Mirrors the end picker: the saved start time in seconds sets where the wheel opens, and
        // today is used when none is stored.
        long startTimeSaved = spUtilsProject.getLong("startTime", 0);//秒
        Date date = startTimeSaved > 0 ? new Date(startTimeSaved * 1000) : null;
        Calendar selectedDate;
        if (null != date) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
        } else {
            selectedDate = Calendar.getInstance();
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        //时间选择器 ，自定义布局
        pvCustomStartTime = new TimePickerBuilder(this, (date1, v) -> {
            // The start date is checked against endDa only when an end date was picked on this
            // screen; a start on the same day as the end is allowed.
            if (ProJectMessageActivity.this.endDa != null) {
                if (ProJectMessageActivity.this.endDa.getTime() >= date1.getTime()) {
                    ProJectMessageActivity.this.startDa = date1;
                    // Stored in seconds, e.g. a pick of 1600000000000 ms becomes 1600000000,
                    // matching the units that initShare and initCancle use.
                    startTime = date1.getTime() / 1000;
                    tvProjectStart.setText(TimeUtils.millis2String(date1.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else if (ProJectMessageActivity.this.endDa.getTime() < date1.getTime()) {
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }
            } else {
                ProJectMessageActivity.this.startDa = date1;
                startTime = date1.getTime() / 1000;
                tvProjectStart.setText(SimpleDateFormatUtils.getDateToString(ConstantsUtils.YYYY_MM_DD, date1.getTime() / 1000));

            }

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v12 -> {
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pvCustomStartTime.dismiss());
                })
                .setContentTextSize(16)

                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true)
                .build();
    }

    /**
     * Chosen dates in seconds since the epoch; 0 means none chosen, which initShare skips and
     * confirm rejects.
     */
    private long startTime = 0, endTime = 0;

    /**
     * Shows a live count against 40 characters after each edit, for example "12/40".
     */
    @OnTextChanged(value = R.id.et_project_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitleChange(Editable s) {

        int number = s.length();
        tvProjectLayge.setText(number + "/40");

        // The span covers the first two characters. At 40 these are the digits of "40/40" and turn
        // red; below 40 the same range gets the muted color instead.
        SpannableString spannableString = new SpannableString(tvProjectLayge.getText().toString());

        if (number == 40) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProjectLayge.setText(spannableString);
    }

    @OnTextChanged(value = R.id.et_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editmoneyChange(Editable editable) {
        String s = editable.toString();
        // A field holding only "0" is cleared, so the amount cannot begin with a lone zero typed
        // first; longer text such as "10" or a pasted "05" is kept.
        if (editable.toString().length() == 1 && "0".equals(s)) {
            editable.clear();
        }
    }

    /**
     * All of these ids route here; each picker is null-checked before show, but customDialog is
     * not, since initPopu creates it in initData.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_chose_project_type, R.id.tv_project_start, R.id.tv_project_type, R.id.tv_service_type, R.id.tv_project_end})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //关闭此页
            case R.id.iv_cancel:
                // Cancel saves the draft with no checks, while confirm validates first; both go
                // through initCancle.
                initCancle(0);
                break;
            //确定信息
            case R.id.iv_confirm:
                initCancle(1);
                break;
            //选择项目类型
            case R.id.tv_chose_project_type:
                if (null != pvTypeOptions) {
                    pvTypeOptions.show();
                }

                break;
            //开始时间
            case R.id.tv_project_start:
                if (null != pvCustomStartTime) {
                    pvCustomStartTime.show();
                }
                break;
            //结束时间
            case R.id.tv_project_end:
                if (null != pvCustomEndTime) {
                    pvCustomEndTime.show();
                }
                break;
            case R.id.tv_project_type:
                if (null != pvGuiMoOptions) {
                    pvGuiMoOptions.show();
                }

                break;
            case R.id.tv_service_type:
                customDialog.show();
                break;
        }
    }

    private void initPopu() {
        // Returns without rebuilding while the dialog is showing, so an open dialog and its
        // checked states are not replaced.
        if (customDialog != null && customDialog.isShowing()) {
            return;

        }
        // The inflated view is passed with no parent; the CustomDialog anchors it to the bottom of
        // the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_fabu_collect, null);
        customDialog = new CustomDialog(this, view, Gravity.BOTTOM);
        customDialog.setCancelable(true);
        initClickPopu(view);

    }

    private void initClickPopu(View view) {
        RecyclerView recyclerDialog = view.findViewById(R.id.recycler_dialog);
        // Choices are laid out three per row, in vertical scrolling.
        recyclerDialog.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter is given typeBeans, the same list the finish handler below reads checked
        // flags from.
        typeAdapter = new TypeAdapter(R.layout.item_fabu_collect_dialog, typeBeans);
        recyclerDialog.setAdapter(typeAdapter);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvFinish = view.findViewById(R.id.tv_finish);
        tvCancel.setOnClickListener(v -> {

            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        tvFinish.setOnClickListener(v -> {
            // Gathers checked titles in list order and joins them with commas; checking the first
            // and third of three items named A, B, C gives ["A","C"] and the text "A,C".
            List<String> serverList = new ArrayList<>();
            StringBuilder serverBuilder = new StringBuilder();
            for (int j = 0; j < typeBeans.size(); j++) {
                if (typeBeans.get(j).isCheck()) {
                    serverList.add(typeBeans.get(j).getTitle());
                }
            }
            for (int j = 0; j < serverList.size(); j++) {
                if (serverBuilder.length() > 0) {
                    serverBuilder.append(",");
                }
                serverBuilder.append(serverList.get(j));
            }
            // The checked titles are saved at once, apart from the draft that initCancle writes,
            // so they survive even if the screen is later left without confirming.
            spUtilsProject.put("serList", gson.toJson(serverList));
            // With nothing checked, the label is emptied and its hint shown again, so an earlier
            // choice does not stay on screen.
            if (!TextUtils.isEmpty(serverBuilder)) {
                tvServiceType.setText(serverBuilder.toString());
            } else {
                tvServiceType.setText("");//都取消了，不留上一次的选择
                tvServiceType.setHint("请选择服务范围");
            }

            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the draft the same way as the cancel icon and consumes the event, so
        // the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initCancle(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * my 0 saves every field as it is, empty ones included, then closes; any other value first
     * checks the required fields in a fixed order and stops at the first missing one with a toast,
     * leaving the screen open.
     */
    private void initCancle(int my) {

        String content = etContent.getText().toString();
        String nameLoction = etProjectName.getText().toString();
        String typePo = tvChoseProjectType.getText().toString();
        String gui = tvProjectType.getText().toString();
        String service = tvServiceType.getText().toString();
        String yeZhu = etYezhu.getText().toString();
        String deisn = etDesign.getText().toString();
        String manner = etManner.getText().toString();
        String phone = etPhone.getText().toString();
        String money = etMoney.getText().toString();
        // On cancel, empty picker labels are stored too, so initShare later finds empty strings
        // and leaves the hints in place.
        if (my == 0) {
            spUtilsProject.put("content", content);
            spUtilsProject.put("startTime", startTime);
            spUtilsProject.put("endTime", endTime);
            spUtilsProject.put("nameLoction", nameLoction);
            spUtilsProject.put("yezhu", yeZhu);
            spUtilsProject.put("projectType", typePo);
            spUtilsProject.put("projectSize", gui);
            spUtilsProject.put("serviceType", service);
            spUtilsProject.put("deisn", deisn);
            spUtilsProject.put("manner", manner);
            spUtilsProject.put("phone", phone);
            spUtilsProject.put("money", money);
            finish();
        } else {

            // Required on confirm: description, start date, end date, location, owner. The first
            // missing one, e.g. a start time still 0, shows its toast and nothing is saved.
            if (TextUtils.isEmpty(content)) {
                MyToastUtils.showCenter("请输入作品说明");
                return;
            }
            if (0 == startTime) {
                MyToastUtils.showCenter("请选择项目开始时间");
                return;
            }
            if (0 == endTime) {
                MyToastUtils.showCenter("请选择项目结束时间");
                return;
            }
            if (TextUtils.isEmpty(nameLoction)) {
                MyToastUtils.showCenter("请输入项目地点");
                return;
            }
            if (TextUtils.isEmpty(yeZhu)) {
                MyToastUtils.showCenter("请输入业主方");
                return;
            }

            spUtilsProject.put("content", content);
            spUtilsProject.put("startTime", startTime);
            spUtilsProject.put("endTime", endTime);
            spUtilsProject.put("nameLoction", nameLoction);
            spUtilsProject.put("yezhu", yeZhu);

            // On confirm, an empty type, size or service label does not overwrite a value already
            // in the draft.
            if (!TextUtils.isEmpty(typePo)) {
                spUtilsProject.put("projectType", typePo);
            }
            if (!TextUtils.isEmpty(gui)) {
                spUtilsProject.put("projectSize", gui);
            }
            if (!TextUtils.isEmpty(service)) {
                spUtilsProject.put("serviceType", service);
            }
            spUtilsProject.put("deisn", deisn);
            spUtilsProject.put("manner", manner);
            spUtilsProject.put("phone", phone);
            spUtilsProject.put("money", money);
            finish();
        }

    }


}
