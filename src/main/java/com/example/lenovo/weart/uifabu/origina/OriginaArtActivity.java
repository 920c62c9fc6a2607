/*
 * Runs the screen that composes and publishes an original art article. The article has a title, a
 * description, a two-level category, an optional cover and one to three work blocks, each with a
 * name, description, size fields, a date and a picture grid. Blocks are inflated into llAddView,
 * and their grids are tracked by position in mAdapter, mAdapter2 and mAdapter3; sortViewItem
 * rebinds titles, counters, delete and collapse after each add. The cover and cloud-picked works
 * come back through EventBus, which initView registers and onDestroy unregisters. Publishing is a
 * chain: collectMess checks the blocks and fills mapYcUp; multiPic, multiPic2 and multiPic3 upload
 * each work's local pictures in turn, continuing through handlerUI; ycFabu then uploads a local
 * cover and posts mapYcUp as JSON.
 */
package com.example.lenovo.weart.uifabu.origina;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.utils.LocalMediaUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.bean.ShowToOriganModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.FilePathBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.base.ChoseFaceActivity;
import com.example.lenovo.weart.uifabu.origina.adapter.ImageAdapter;
import com.example.lenovo.weart.uifabu.origina.bean.ProjectBean;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mob.MobSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 原创艺术文章
 */
public class OriginaArtActivity extends BaseKeybordActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_yc_title)
    EditText etYcTitle;
    @BindView(R.id.tv_ed_title_num)
    TextView tvEdTitleNum;
    @BindView(R.id.et_yc_content)
    EditText etYcContent;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvEdCotentNum;
    @BindView(R.id.ll_addView)
    LinearLayout llAddView;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    @BindView(R.id.tv_view_content)
    TextView tvViewContent;
    @BindView(R.id.tv_chose_face)
    TextView tvChoseFace;

    /**
     * One Intent serves every screen started here: the cover chooser, the cloud picker and the
     * article details. setClass only swaps the target, so extras put for one screen stay on the
     * same object when another is started later.
     */
    private Intent intent;
    private Gson gson;
    private SPUtils spUtils;
    private SPUtils spUtilsToken;
    private LoadingDialog.Builder builder;
    private LoadingDialog dialogFabu;
    /**
     * Level-one category code and name from the options picker. They are sent as typeOneCode and
     * typeOneName, and stay null until a choice is made, though confirm refuses to publish before
     * the category label is filled.
     */
    private String typeCode;
    private String typeName;
    /**
     * Level-two category code, starting empty. With childTypeName it is sent as typeTwoCode and
     * typeTwoName, and the category label shows typeName followed directly by childTypeName with
     * no separator.
     */
    private String childTypeCode = "";
    private String childTypeName;
    /**
     * Built once by initCustomOptionPicker. It stays null when no category JSON is cached, and the
     * category row then does nothing when tapped.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Rebuilt on every date tap by initCustomTimePicker; the finish and cancel buttons of its
     * custom layout call returnData and dismiss on this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * tvFirst, etName, tvtime, etDesc and the size fields below are overwritten on each pass of
     * sortViewItem's loop, so afterwards they refer to the views of the last block; initCancle
     * reads them.
     */
    private TextView tvFirst;
    EditText etName;
    private TextView tvtime;
    EditText etDesc;

    EditText et_chang, et_kuan, et_height;
    /**
     * Business field of the chosen level-two category. "3" shows the height input in every block
     * and requires all three sizes or none; "2" hides height and requires exactly two or none; any
     * other value skips the size check. It is empty until a category is picked, so blocks added
     * before that keep the layout's own visibility.
     */
    private String businessField = "";
    private ActionSheetDialog sheetDialog;

    /**
     * Gallery limit per block: the gallery opens allowing this number minus the pictures already
     * in that grid, so with 4 pictures present 9 − 4 = 5 more can be chosen.
     */
    private int maxSelectNum = 9;

    /**
     * Adapters of the first, second and third block by current position. addViewOne, addViewTwo
     * and addViewThree set them, the delete handler re-derives them from the remaining blocks, and
     * collectMess resets the ones it needs from the collected works before the upload chain reads
     * them.
     */
    ImageAdapter mAdapter;
    ImageAdapter mAdapter2;
    ImageAdapter mAdapter3;
    private TextView tvnum;
    CancelDialog dialog;
    /**
     * Works that passed collectMess's checks, in block order. Publishing goes on only when its
     * size equals the number of blocks.
     */
    private List<ProjectBean> listDate;
    private int exPand = 0;
    private int themeId;
    /**
     * Request body of the article. collectMess clears and fills it, the upload chain adds picOne,
     * picTwo, picThree and possibly an uploaded coverPic, and ycFabu serialises it with Gson.
     */
    private HashMap<String, String> mapYcUp = new HashMap<>();
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    /**
     * Cover picture: a path from the chooser, or the returned URL once ycFabu has uploaded a local
     * file. It is sent as coverPic only when not empty.
     */
    private String coverPic;





    @Override
    protected int initLayout() {
        return R.layout.fabu_yuanc_activity;
    }

    /**
     * Sets the header, applies KeyboardUtils' resize workaround for this activity, builds the
     * starting block through initNew, then registers with EventBus so getPicPath and getListStr
     * receive results.
     */
    @Override
    protected void initView() {
        tvTitle.setText("艺术文章");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        KeyboardUtils.fixAndroidBug5497(OriginaArtActivity.this);
        initNew();
        EventBus.getDefault().register(this);
        dialog = new CancelDialog(this);
        initScrollHandler();
    }

    /**
     * Shows the title length as "n/50" and colours its first two characters: red only at exactly
     * 50, so "50/50" gets a red "50"; otherwise grey, and for a length of 7 the span covers "7/".
     */
    @OnTextChanged(value = R.id.et_yc_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitleChange(Editable editable) {
        int length = editable.length();
        tvEdTitleNum.setText(length + "/50");

        SpannableString spannableString = new SpannableString(tvEdTitleNum.getText().toString());
        if (length == 50) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdTitleNum.setText(spannableString);
    }

    /**
     * Same counter for the article description, with limit 250 and a three-character span:
     * "250/250" gets a red "250", while at a length of 12 the grey span covers "12/".
     */
    @OnTextChanged(value = R.id.et_yc_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        int length = editable.length();
        tvEdCotentNum.setText(length + "/250");

        SpannableString spannableString = new SpannableString(tvEdCotentNum.getText().toString());
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdCotentNum.setText(spannableString);
    }

    /**
     * Creates the shared helpers and the gallery theme, then adds and binds the first block when
     * the list is empty, so the screen always opens with one work and mAdapter set.
     */
    private void initNew() {
        intent = new Intent();
        gson = new Gson();
        themeId = R.style.picture_default_style;

        // initCustomOptionPicker reads the cached category tree from the allJson store under the
        // key all_json.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsToken = SPUtils.getInstance("userInfo");

        if (llAddView.getChildCount() == 0) {
            addViewOne();
            sortViewItem();
        }
    }

    /**
     * Uses spUtils and gson created in initNew, so it has to run after initView.
     */
    @Override
    protected void initData() {
        initCustomOptionPicker();
    }

    /**
     * Cover chosen in ChoseFaceActivity, delivered on the main thread. The path always replaces
     * coverPic, even when empty, but the row label changes only for a non-empty path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(FilePathBean filePathBean) {
        coverPic = filePathBean.path;//封面图
        if(!TextUtils.isEmpty(coverPic)){
            tvChoseFace.setText("已选择");
        }
    }

    /**
     * 作品分类选择器
     */
    private void initCustomOptionPicker() {
        // Without cached category JSON the picker is never built and pvCustomOptions stays null.
        String all_json = spUtils.getString("all_json");
        if (TextUtils.isEmpty(all_json)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(all_json, AllCommonModel.class);
        ArrayList<ChoseTypeModel> options1Items = new ArrayList<>();//一级
        ArrayList<ArrayList<ChoseTypeModel>> options2Items = new ArrayList<>();//二级

        // A missing model, data or level-one list also leaves the picker unbuilt.
        if (allCommonModel == null || allCommonModel.getData() == null || allCommonModel.getData().getOne() == null) {
            return;
        }
        List<AllCommonModel.DataBean.oneBean> one = allCommonModel.getData().getOne();

        // Builds parallel lists: options1Items at index i is a level-one entry and options2Items
        // at index i holds its children, so the chosen options1 index also selects the child list.
        for (int i = 0; i < one.size(); i++) {
            options1Items.add(new ChoseTypeModel(one.get(i).getValueCode(), one.get(i).getValueName(), one.get(i).getBusinessField()));
            ArrayList<ChoseTypeModel> typemodels = new ArrayList<>();
            for (int j = 0; j < one.get(i).getChildren().size(); j++) {
                typemodels.add(new ChoseTypeModel(one.get(i).getChildren().get(j).getValueCode(), one.get(i).getChildren().get(j).getValueName(), one.get(i).getChildren().get(j).getBusinessField()));
            }
            // A parent with no children gets one placeholder entry built from two empty strings,
            // so the second wheel always has an item and index 0 is valid for it.
            if (typemodels.size() == 0) {
                typemodels.add(new ChoseTypeModel("", ""));
            }
            options2Items.add(typemodels);
        }

        // Runs when returnData is called from the finish button. It stores the level-one and
        // level-two values, then shows or hides the height input and its separator in every block
        // already present, depending on businessField.
        pvCustomOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            typeCode = options1Items.get(options1).getValueCode();
            typeName = options1Items.get(options1).getValueName();
            if (options2Items != null) {
                childTypeCode = options2Items.get(options1).get(options2).getValueCode();
                childTypeName = options2Items.get(options1).get(options2).getValueName();
                businessField = options2Items.get(options1).get(options2).getBusinessField();
                // Blocks added later apply the same rule when they are built in addViewOne,
                // addViewTwo and addViewThree.
                if ("3".equals(businessField)) {//显示高度输入
                    for (int i = 0; i < llAddView.getChildCount(); i++) {
                        View view = llAddView.getChildAt(i);
                        EditText et_height = view.findViewById(R.id.et_height);
                        TextView tv_x2 = view.findViewById(R.id.tv_x2);
                        tv_x2.setVisibility(View.VISIBLE);
                        et_height.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (int i = 0; i < llAddView.getChildCount(); i++) {
                        View view = llAddView.getChildAt(i);
                        EditText et_height = view.findViewById(R.id.et_height);
                        TextView tv_x2 = view.findViewById(R.id.tv_x2);
                        et_height.setVisibility(View.GONE);
                        tv_x2.setVisibility(View.GONE);
                    }
                }
            }
            // With a level-one name "A" and a child "B" the label reads "AB"; with the placeholder
            // child it shows the level-one name followed by the placeholder's name.
            tvChoseLeixing.setText(typeName + childTypeName);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            // returnData fires the selection callback above before the picker
                            // closes; the cancel button only closes it, keeping the previous
                            // choice.
                            tvFinish.setOnClickListener(v1 -> {
                                        pvCustomOptions.returnData();
                                        pvCustomOptions.dismiss();
                                    }
                            );

                            tvCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());

                        }
                )
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .isCenterLabel(true)
                .isRestoreItem(true)
                .build();

        // Links the two wheels so the second shows the children of the item selected in the first.
        pvCustomOptions.setPicker(options1Items, options2Items);//二级联动
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_add_project, R.id.tv_chose_face, R.id.tv_chose_leixing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_project://添加作品  目前最多支持发布三件作品，多余三件不让添加
                addViewItem();
                break;
            case R.id.iv_confirm:
                // Checks run in order and stop at the first failure: title, description, category
                // label, then at least one picture in each present block. Only after all pass does
                // collectMess check each block's name and sizes.
                if (TextUtils.isEmpty(etYcTitle.getText())) {
                    MyToastUtils.showCenter("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(etYcContent.getText())) {
                    MyToastUtils.showCenter("请输入作品说明");
                    return;
                }
                if (TextUtils.isEmpty(tvChoseLeixing.getText())) {
                    MyToastUtils.showCenter("请选择作品类型");
                    return;
                }

                // Every block present must hold at least one picture: with two blocks, both
                // mAdapter and mAdapter2.
                if (mAdapter.getData().size() == 0 && llAddView.getChildCount() >= 1) {
                    MyToastUtils.showCenter("请上传第一份作品图");
                    return;
                }
                // mAdapter2 and mAdapter3 are null while their block was never added, and the
                // delete handler clears them, hence the null checks before reading their data.
                if (mAdapter2 != null && mAdapter2.getData().size() == 0 && llAddView.getChildCount() >= 2) {
                    MyToastUtils.showCenter("请上传第二份作品图");
                    return;
                }
                if (mAdapter3 != null && mAdapter3.getData().size() == 0 && llAddView.getChildCount() == 3) {
                    MyToastUtils.showCenter("请上传第三份作品图");
                    return;
                }
                collectMess();
                break;
            case R.id.iv_cancel:
                initCancle();
                break;
            case R.id.tv_chose_face://选择封面，传入已选的作品图
                // Passes the current pictures of all three blocks, using empty lists for missing
                // adapters, together with the current cover; the chosen cover comes back through
                // getPicPath.
                intent.setClass(OriginaArtActivity.this, ChoseFaceActivity.class);
                Bundle bundled = new Bundle();
                if(mAdapter!=null){
                    bundled.putSerializable("picList", (Serializable) mAdapter.getData());
                }else {
                    bundled.putSerializable("picList",new ArrayList<LocalMedia>());
                }

                if (mAdapter2 != null) {
                    bundled.putSerializable("picListTwo", (Serializable) mAdapter2.getData());
                }else {
                    bundled.putSerializable("picListTwo",new ArrayList<LocalMedia>());
                }
                if (mAdapter3 != null) {
                    bundled.putSerializable("picListThree", (Serializable) mAdapter3.getData());
                }else {
                    bundled.putSerializable("picListThree",new ArrayList<LocalMedia>());
                }

                bundled.putString("coverPic", coverPic);
                intent.putExtras(bundled);
                startActivity(intent);
                break;
            case R.id.tv_chose_leixing:
                // Null when no category JSON was cached, so the tap is ignored.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
        }
    }

    /**
     * Closes at once only when every text field is empty and no block has pictures; otherwise it
     * asks first. The per-block fields checked here belong to the last block, as left by
     * sortViewItem.
     */
    private void initCancle() {
        if (TextUtils.isEmpty(etYcTitle.getText()) && TextUtils.isEmpty(etYcContent.getText()) && TextUtils.isEmpty(tvChoseFace.getText()) && TextUtils.isEmpty(tvChoseLeixing.getText())
                && TextUtils.isEmpty(etName.getText().toString()) && TextUtils.isEmpty(etDesc.getText().toString()) && TextUtils.isEmpty(tvtime.getText())
                && TextUtils.isEmpty(et_chang.getText().toString()) && TextUtils.isEmpty(et_kuan.getText().toString()) && TextUtils.isEmpty(et_height.getText().toString())) {
            //没有输入文字
            if (mAdapter != null && mAdapter.getData().size() > 0) {
            } else if (mAdapter2 != null && mAdapter2.getData().size() > 0) {
            } else if (mAdapter3 != null && mAdapter3.getData().size() > 0) {
            } else {
                // Reached only when every text field checked is empty and every adapter is null or
                // holds no pictures; any picture falls through to the confirmation dialog below.
                finish();
                return;
            }
        }

        // The positive button discards the form by closing the screen; the negative one only hides
        // the dialog and keeps all input.
        dialog.setSingle(false).setPositive("退出").setNegtive("继续填写").setTitle("退出后将删除当前信息").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through initCancle, so it closes a form with input only
        // through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initCancle();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加作品
     */
    private void addViewItem() {
        // Adds a block and picks its adapter by the current count: the first block uses mAdapter,
        // the second mAdapter2 and the third mAdapter3. At three blocks only a toast is shown, but
        // sortViewItem still runs.
        if (llAddView.getChildCount() == 3) {//最多上传三份作品
            MyToastUtils.showCenter("最多上传三份作品");
        } else if (llAddView.getChildCount() == 0) {
            addViewOne();
        } else if (llAddView.getChildCount() == 1) {
            addViewTwo();
        } else if (llAddView.getChildCount() == 2) {
            addViewThree();
        }
        // Titles are numbered by position inside sortViewItem, so a newly added block gets its
        // title and handlers only through this call.
        sortViewItem();
    }

    /**
     * 收集作品信息
     */
    private void collectMess() {
        // Reads every block in order. A block with an empty name, or sizes that break the
        // businessField rule, shows a toast naming its position and is left out, while the
        // remaining blocks are still read.
        listDate = new ArrayList<>();
        for (int i = 0; i < llAddView.getChildCount(); i++) {
            View view = llAddView.getChildAt(i);
            EditText etName = view.findViewById(R.id.et_zuo_name);
            EditText etDesc = view.findViewById(R.id.et_zuo_desc);

            EditText et_chang = view.findViewById(R.id.et_chang);
            EditText et_kuan = view.findViewById(R.id.et_kuan);
            EditText et_height = view.findViewById(R.id.et_height);


            TextView tvtime = view.findViewById(R.id.tv_chose_creat_timep);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_first);

            String proNameStr = etName.getText().toString();
            String proDescStr = etDesc.getText().toString();
            String proSizeChang = et_chang.getText().toString();
            String proSizeKuan = et_kuan.getText().toString();
            String proSizeHeight = et_height.getText().toString();

            String proTime = tvtime.getText().toString();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (TextUtils.isEmpty(proNameStr)) {
                MyToastUtils.showCenter("第" + (i + 1) + "份作品名不能为空");
                continue;
            }

            // The date text is parsed with the YYYY_MM_DD pattern and sent in seconds; integer
            // division by 1000 drops the milliseconds.
            long creatTimeL = TimeUtils.string2Millis(proTime, ConstantsUtils.YYYY_MM_DD) / 1000;
            String proTimeStr = creatTimeL + "";
            // Counts only non-empty size fields. The height field is counted too whenever it holds
            // text, whether or not it is visible.
            List<String> proSizeList = new ArrayList<>();
            if (!TextUtils.isEmpty(proSizeChang)) {
                proSizeList.add(proSizeChang);
            }
            if (!TextUtils.isEmpty(proSizeKuan)) {
                proSizeList.add(proSizeKuan);
            }
            if (!TextUtils.isEmpty(proSizeHeight)) {
                proSizeList.add(proSizeHeight);
            }
            // Example with "3": length 40, width 30 and height 10 pass, as does leaving all three
            // empty; 40 and 30 alone give a count of 2 and the toast for this block.
            if ("3".equals(businessField)) {//长宽高都要填
                if (proSizeList.size() == 0 || proSizeList.size() == 3) {
                    listDate.add(new ProjectBean(proNameStr, proDescStr, proSizeChang, proSizeKuan, proSizeHeight, proTimeStr, adapter));
                } else {
                    MyToastUtils.showCenter("请输入第" + (i + 1) + "份完整的作品尺寸");
                }
            } else if ("2".equals(businessField)) {
                if (proSizeList.size() == 0 || proSizeList.size() == 2) {
                    listDate.add(new ProjectBean(proNameStr, proDescStr, proSizeChang, proSizeKuan, proSizeHeight, proTimeStr, adapter));
                } else {
                    MyToastUtils.showCenter("请输入第" + (i + 1) + "份完整的作品尺寸");
                }
            } else {
                listDate.add(new ProjectBean(proNameStr, proDescStr, proSizeChang, proSizeKuan, proSizeHeight, proTimeStr, adapter));
            }
        }



        // Continues only when every block passed; a single rejected block means nothing is sent
        // and no loading dialog appears.
        if (listDate.size() == llAddView.getChildCount()) {
            initDialog("发布中");
            mapYcUp.clear();//上一次提交的作品字段不再带上
            String ycDetail = etYcContent.getText().toString();
            String yctitle = etYcTitle.getText().toString();
            // The cover is optional; without one the coverPic key is absent from the body.
            if (!TextUtils.isEmpty(coverPic)) {
                mapYcUp.put("coverPic", coverPic);
            }
            // The constant values original 1 and showType 1 go with every request, next to the
            // title and description.
            mapYcUp.put("original", "1");
            mapYcUp.put("title", yctitle);
            mapYcUp.put("desAll", ycDetail);
            mapYcUp.put("showType", "1");
            mapYcUp.put("typeOneCode", typeCode);
            mapYcUp.put("typeOneName", typeName);
            mapYcUp.put("typeTwoCode", childTypeCode);
            mapYcUp.put("typeTwoName", childTypeName);

            // One branch per work count. Each copies date, name, description and size into
            // numbered keys (One, Two, Three) and starts the upload chain at the first work, so
            // two works send only the One and Two keys.
            if (listDate.size() == 1) {//一份作品
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();

                String creatTimeOne = listDate.get(0).getCreatTime();
                String projectNameOne = listDate.get(0).getProjectName();
                String projectDescOne = listDate.get(0).getProjectDesc();
                String sizeOne = "";

                // Size is the comma-joined fields. With "3" it is "40,30,10"; otherwise height is
                // dropped and it is "40,30", and two empty fields give ",".
                if ("3".equals(businessField)) {//长,宽,高
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                } else {
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                }
                mapYcUp.put("artTimeOne", creatTimeOne);
                mapYcUp.put("nameOne", projectNameOne);
                mapYcUp.put("desOne", projectDescOne);
                mapYcUp.put("sizeOne", sizeOne);

                // Starts the chain at the first work; later steps read mAdapter2 and mAdapter3 as
                // they stand when reached.
                multiPic(mAdapter);
            } else if (listDate.size() == 2) {//二份作品
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();
                mAdapter2 = (ImageAdapter) listDate.get(1).getAdapter();

                String creatTimeOne = listDate.get(0).getCreatTime();
                String creatTimeTwo = listDate.get(1).getCreatTime();

                String projectNameOne = listDate.get(0).getProjectName();
                String projectNameTwo = listDate.get(1).getProjectName();
                String projectDescOne = listDate.get(0).getProjectDesc();
                String projectDescTwo = listDate.get(1).getProjectDesc();

                String sizeOne = "";
                String sizeTwo = "";

                if ("3".equals(businessField)) {//长,宽,高
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                    sizeTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize() + "," + listDate.get(1).getHeightSize();
                } else {
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                    sizeTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize();
                }

                mapYcUp.put("artTimeOne", creatTimeOne);
                mapYcUp.put("artTimeTwo", creatTimeTwo);
                mapYcUp.put("nameOne", projectNameOne);
                mapYcUp.put("nameTwo", projectNameTwo);
                mapYcUp.put("desOne", projectDescOne);
                mapYcUp.put("desTwo", projectDescTwo);
                mapYcUp.put("sizeOne", sizeOne);
                mapYcUp.put("sizeTwo", sizeTwo);

                multiPic(mAdapter);
            } else if (listDate.size() == 3) {//三份作品
                mAdapter = (ImageAdapter) listDate.get(0).getAdapter();
                mAdapter2 = (ImageAdapter) listDate.get(1).getAdapter();
                mAdapter3 = (ImageAdapter) listDate.get(2).getAdapter();

                String creatTimeOne = listDate.get(0).getCreatTime();
                String creatTimeTwo = listDate.get(1).getCreatTime();
                String creatTimeThree = listDate.get(2).getCreatTime();

                String projectNameOne = listDate.get(0).getProjectName();
                String projectNameTwo = listDate.get(1).getProjectName();
                String projectNameThree = listDate.get(2).getProjectName();
                String projectDescOne = listDate.get(0).getProjectDesc();
                String projectDescTwo = listDate.get(1).getProjectDesc();
                String projectDescThree = listDate.get(2).getProjectDesc();

                String sizeOne = "";
                String sizeTwo = "";
                String sizeThree = "";

                if ("3".equals(businessField)) {//长,宽,高
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize() + "," + listDate.get(0).getHeightSize();
                    sizeTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize() + "," + listDate.get(1).getHeightSize();
                    sizeThree = listDate.get(2).getLongSize() + "," + listDate.get(2).getWideSize() + "," + listDate.get(2).getHeightSize();
                } else {
                    sizeOne = listDate.get(0).getLongSize() + "," + listDate.get(0).getWideSize();
                    sizeTwo = listDate.get(1).getLongSize() + "," + listDate.get(1).getWideSize();
                    sizeThree = listDate.get(2).getLongSize() + "," + listDate.get(2).getWideSize();
                }
                mapYcUp.put("artTimeOne", creatTimeOne);
                mapYcUp.put("artTimeTwo", creatTimeTwo);
                mapYcUp.put("artTimeThree", creatTimeThree);
                mapYcUp.put("nameOne", projectNameOne);
                mapYcUp.put("nameTwo", projectNameTwo);
                mapYcUp.put("nameThree", projectNameThree);
                mapYcUp.put("desOne", projectDescOne);
                mapYcUp.put("desTwo", projectDescTwo);
                mapYcUp.put("desThree", projectDescThree);
                mapYcUp.put("sizeOne", sizeOne);
                mapYcUp.put("sizeTwo", sizeTwo);
                mapYcUp.put("sizeThree", sizeThree);

                // With three works the chain runs work one, then two, then three, and ends in
                // ycFabu.
                multiPic(mAdapter);
            }

        }
    }

    /**
     * oss上传图片
     *
     * @param adapter3 第三份作品
     */
    private void multiPic3(ImageAdapter adapter3) {
        // An absent or empty third work goes straight to publishing.
        if (adapter3 != null && adapter3.getData().size() > 0) {
            ossUploadMutil(adapter3.getData(), 3);
        } else {
            ycFabu();
        }
    }

    /**
     * Second step of the chain: uploads work two's pictures with flag 2, or moves on to work three
     * when that adapter is null or empty.
     */
    private void multiPic2(ImageAdapter adapter2) {
        if (adapter2 != null && adapter2.getData().size() > 0) {
            ossUploadMutil(adapter2.getData(), 2);
        } else {
            multiPic3(mAdapter3);
        }
    }

    /**
     * First step of the chain: uploads work one's pictures with flag 1, or skips to work two when
     * that adapter is null or empty.
     */
    private void multiPic(ImageAdapter adapter) {
        if (adapter != null && adapter.getData().size() > 0) {
            ossUploadMutil(adapter.getData(), 1);
        } else {
            multiPic2(mAdapter2);
        }
    }

    /**
     * Comma-joined picture URLs of each work, also stored in mapYcUp under the keys picOne, picTwo
     * and picThree.
     */
    private String picOne, picTwo, picThree;

    /**
     * A cover still on the phone is uploaded first, and its URL is sent. Sends mapYcUp as a JSON
     * body. On status 1, data must be a decimal article id: it is passed as "artId" to the details
     * screen and then this screen closes. A non-numeric data makes parseInt throw.
     */
    private void ycFabu() {
        // After a successful upload the handler sets coverPic to the returned URL and calls ycFabu
        // again; that call skips this branch when the URL starts with "http" and goes on to post
        // the body.
        if (!TextUtils.isEmpty(coverPic) && !coverPic.startsWith("http")) {//本地封面先上传
            OssManager.getInstance().uploadMulti(this, Collections.singletonList(coverPic), new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(int index, String path, String url) {
                    // Posted through handlerUI, so the field update and the retry run on the main
                    // thread.
                    handlerUI.post(() -> {
                        coverPic = url;
                        mapYcUp.put("coverPic", url);
                        ycFabu();
                    });
                }

                @Override
                public void onProgress(int index, long currentSize, long totalSize) {

                }

                @Override
                public void onFailure(int index) {
                    // A failed cover upload ends publishing here: the dialog closes, a toast is
                    // shown and the form keeps its input.
                    handlerUI.post(() -> {
                        dialogFabu.dismiss();
                        MyToastUtils.showCenter("封面上传失败");
                    });
                }
            });
            return;
        }
        // The body holds only the keys filled during this publish, since collectMess cleared the
        // map first.
        String json = gson.toJson(mapYcUp);
        OkGo.<String>post(HttpApi.article)
                .tag(this)
                .upJson(json)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog is closed before the response is parsed, whatever the
                        // status.
                        if (dialogFabu != null && dialogFabu.isShowing()) {
                            dialogFabu.dismiss();
                        }
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        int status = baseModel.status;
                        // The server message is shown on success and failure alike; only status 1
                        // opens the details screen and closes this one.
                        MyToastUtils.showCenter(baseModel.msg);
                        if (status == 1) {
                            String success = baseModel.data;
                            intent.setClass(MobSDK.getContext(), ArticleDetailsActivity.class);
                            intent.putExtra("artId",Integer.parseInt(success));
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After a failed request the screen stays open with all its input, and the
                        // base callback says that the request failed.
                        super.onError(response);
                        dialogFabu.dismiss();
                        LogUtils.e("发布失败" + response.body());
                    }
                });
    }

    //flag为1是第一份作品  2为第二份作品   3为第三份作品
    private void ossUploadMutil(List<LocalMedia> pAdapterList, int flag) {
        // Uploads one work's pictures and continues the chain. A compress path starting with
        // "http" already points to a remote file and is kept as it is; any other path is uploaded.
        // flag selects the message code and the mapYcUp key: 1 for picOne, 2 for picTwo, 3 for
        // picThree.
        finalPicList1.clear();//只收这一份作品的图片
        List<String> strings = new ArrayList<>();
        for (LocalMedia localMedia : pAdapterList) {
            String compressPath = localMedia.getCompressPath();
            LogUtils.e(compressPath);
            if (compressPath.startsWith("http")) {
                finalPicList1.add(compressPath);
            } else {
                strings.add(compressPath);
            }
        }


        Map<Integer, String> picMap = new HashMap<>();
        // With local files the next step waits for every upload through handlerUI; without any,
        // the remote paths are joined at once and the chain continues directly.
        if (CollectionUtils.isNotEmpty(strings)) {
            OssManager.getInstance().uploadMulti(OriginaArtActivity.this, strings, new OssManager.OnUploadListener() {
                // Counts successful uploads only; when it equals the number of local files the URL
                // map is complete.
                private int tmp;

                @Override
                public void onSuccess(int index, String path, String url) {
                    tmp++;
                    // URLs are keyed by upload index. A failure leaves tmp below the file count,
                    // so the message is never sent and the chain stops at the failure handler.
                    picMap.put(index, url);
                    if (tmp == strings.size()) {
                        // Hands the URLs to handlerUI with what set to flag, so the join and the
                        // next step run on the main thread.
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = flag;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onProgress(int index, long currentSize, long totalSize) {

                }

                @Override
                public void onFailure(int index) {
                    // The chain stops here: the dialog closes and the work is named.
                    handlerUI.post(() -> {
                        dialogFabu.dismiss();
                        MyToastUtils.showCenter("第" + flag + "份作品图片上传失败");
                    });
                }

            });
        } else {
            // Example for flag 1 with remote paths u1 and u2 only: picOne becomes "u1,u2", it is
            // stored in mapYcUp, and work two starts.
            if (flag == 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(finalPicList1.get(i));
                }
                picOne = sb.toString();
                mapYcUp.put("picOne", picOne);
                multiPic2(mAdapter2);
            } else if (flag == 2) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(finalPicList1.get(i));
                }
                picTwo = sb.toString();
                mapYcUp.put("picTwo", picTwo);
                multiPic3(mAdapter3);
            } else if (flag == 3) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < finalPicList1.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(finalPicList1.get(i));
                }
                picThree = sb.toString();
                mapYcUp.put("picThree", picThree);
                ycFabu();
            }
        }

    }

    /**
     * Gathers one work's URLs: the "http" paths found in ossUploadMutil and the URLs uploaded for
     * it. ossUploadMutil empties it for each work.
     */
    private List<String> finalPicList1 = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so its messages and posted runnables run
     * there. what 1, 2 or 3 names the work whose uploads have all finished.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<String> val;
            switch (msg.what) {
                case 1:
                    // Adds the uploaded URLs, in the map's value order, after the remote paths
                    // already collected for this work, then joins the list with commas. Example:
                    // remote r1 plus uploads x and y give "r1,x,y", stored as picOne before work
                    // two starts.
                    Map<Integer, String> dateMap1 = (Map<Integer, String>) msg.obj;
                    val = dateMap1.values().stream().collect(Collectors.toList());
                    finalPicList1.addAll(val);

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(finalPicList1.get(i));
                    }
                    picOne = sb.toString();
                    mapYcUp.put("picOne", picOne);
                    multiPic2(mAdapter2);

                    break;
                case 2:
                    Map<Integer, String> dateMap2 = (Map<Integer, String>) msg.obj;
                    val = dateMap2.values().stream().collect(Collectors.toList());
                    finalPicList1.addAll(val);

                    StringBuilder sb2 = new StringBuilder();
                    // Same join as the first work: the work's "http" paths, then its new URLs.
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb2.length() > 0) {
                            sb2.append(",");
                        }
                        sb2.append(finalPicList1.get(i));
                    }
                    picTwo = sb2.toString();
                    mapYcUp.put("picTwo", picTwo);
                    // Next comes the third work, or publishing when it is absent or empty.
                    multiPic3(mAdapter3);
                    break;
                case 3:
                    Map<Integer, String> dateMap3 = (Map<Integer, String>) msg.obj;
                    val = dateMap3.values().stream().collect(Collectors.toList());
                    finalPicList1.addAll(val);

                    StringBuilder sb3 = new StringBuilder();
                    // Same join as the first work.
                    for (int i = 0; i < finalPicList1.size(); i++) {
                        if (sb3.length() > 0) {
                            sb3.append(",");
                        }
                        sb3.append(finalPicList1.get(i));
                    }
                    picThree = sb3.toString();
                    mapYcUp.put("picThree", picThree);
                    // Last work done: its URLs are stored and the article is posted.
                    ycFabu();
                    break;
            }
        }
    };

    /**
     * Creates and shows a new loading dialog that cannot be cancelled, with the given text
     * followed by three dots. dialogFabu keeps it so the failure handlers and ycFabu can close it.
     */
    private void initDialog(String ingOrFail) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(ingOrFail + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }


    /**
     * 添加作品   第三个作品
     */
    private void addViewThree() {
        // Adds the third block. Its grid uses mAdapter3, and it sends isType 4 (its position plus
        // two) to the cloud picker, which getListStr maps back to child 2.
        View view = View.inflate(this, R.layout.layout_project, null);
        // isType is computed from indexOfChild when the cloud item is tapped, so it follows the
        // block's current position after earlier blocks are deleted.
        llAddView.addView(view);
        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        EditText et_height = view.findViewById(R.id.et_height);

        // Applies the current category's height rule; with no category yet the layout's default
        // visibility stays.
        if ("2".equals(businessField)) {//隐藏高度输入
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {//显示高度输入
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }


        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // Nested scrolling is turned off so the grid does not scroll separately inside the outer
        // scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The lambda given to ImageAdapter opens a sheet offering the camera, the gallery and the
        // cloud portfolio as picture sources.
        mAdapter3 = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, i -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)//风格样式
                        .isCompress(true)// 是否压缩
                        .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                        .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // Results go to the grid's own adapter rather than the mAdapter3
                            // field, so they reach this block even after deletes have reassigned
                            // the fields.
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                                ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, i -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .theme(themeId)//风格样式
                    .maxSelectNum(maxSelectNum - ((ImageAdapter) recyclerView.getAdapter()).getData().size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)// 是否压缩
                    .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isEnableCrop(false)//不裁剪
                    .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                            ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })).addSheetItem("从作品集云盘选择", ActionSheetDialog.SheetItemColor.Blue, i -> {
                // The cloud picker gets addPro, this block's isType and its current picture count;
                // its result returns through getListStr.
                intent.setClass(OriginaArtActivity.this, ShowreelCloudActivity.class);
                intent.putExtra("addPro", true);
                intent.putExtra("isType", llAddView.indexOfChild(view) + 2);//按现在的位置
                intent.putExtra("size", ((ImageAdapter) recyclerView.getAdapter()).getData().size());
                startActivity(intent);
            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        });
        // Tapping a picture opens a full-screen preview of this grid starting at that index; an
        // empty grid does nothing.
        mAdapter3.setOnItemClickListener((view1, i) -> {
            if (((ImageAdapter) recyclerView.getAdapter()).getData().size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(i, ((ImageAdapter) recyclerView.getAdapter()).getData());
            }
        });
        recyclerView.setAdapter(mAdapter3);

        TextView tvCreatTime = view.findViewById(R.id.tv_chose_creat_timep);
        tvCreatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the date picker seeded with the date text this block shows now.
                initCustomTimePicker(tvCreatTime, tvCreatTime.getText().toString());
            }
        });
    }

    /**
     * Adds the second block. Its grid uses mAdapter2, and it sends isType 3 (its position plus two),
     * which getListStr maps back to child 1.
     */
    private void addViewTwo() {
        // Called by addViewItem when exactly one block exists.
        View view = View.inflate(this, R.layout.layout_project, null);
        llAddView.addView(view);

        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        EditText et_height = view.findViewById(R.id.et_height);
        if ("2".equals(businessField)) {//隐藏高度输入
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {//显示高度输入
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }


        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter2 = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, i -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)//风格样式
                        .isCompress(true)// 是否压缩
                        .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                        .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                                ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, i -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .theme(themeId)//风格样式
                    .maxSelectNum(maxSelectNum - ((ImageAdapter) recyclerView.getAdapter()).getData().size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)// 是否压缩
                    .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isEnableCrop(false)//不裁剪
                    .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                            ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })).addSheetItem("从作品集云盘选择", ActionSheetDialog.SheetItemColor.Blue, i -> {
                intent.setClass(OriginaArtActivity.this, ShowreelCloudActivity.class);
                intent.putExtra("addPro", true);
                // Position plus two: at index 1 this sends 3, but if the first block is deleted
                // this block moves to index 0 and sends 2.
                intent.putExtra("isType", llAddView.indexOfChild(view) + 2);//按现在的位置
                intent.putExtra("size", ((ImageAdapter) recyclerView.getAdapter()).getData().size());
                startActivity(intent);
            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        });
        mAdapter2.setOnItemClickListener((view1, i) -> {
            if (((ImageAdapter) recyclerView.getAdapter()).getData().size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(i, ((ImageAdapter) recyclerView.getAdapter()).getData());
            }
        });
        recyclerView.setAdapter(mAdapter2);

        TextView tvCreatTime = view.findViewById(R.id.tv_chose_creat_timep);
        tvCreatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCustomTimePicker(tvCreatTime, tvCreatTime.getText().toString());
            }
        });
    }

    /**
     * Adds the first block. Its grid uses mAdapter, and it sends isType 2 (its position plus two),
     * which getListStr maps back to child 0.
     */
    private void addViewOne() {
        // Called by initNew for the starting block and by addViewItem when no block exists.
        View view = View.inflate(this, R.layout.layout_project, null);
        llAddView.addView(view);

        TextView tv_x2 = view.findViewById(R.id.tv_x2);
        EditText et_height = view.findViewById(R.id.et_height);

        if ("2".equals(businessField)) {//隐藏高度输入
            tv_x2.setVisibility(View.GONE);
            et_height.setVisibility(View.GONE);
        } else if ("3".equals(businessField)) {//显示高度输入
            tv_x2.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_first);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new ImageAdapter(this, () -> {
            sheetDialog = new ActionSheetDialog(this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, i -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)//风格样式
                        .isCompress(true)// 是否压缩
                        .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                        .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                                ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, i -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .theme(themeId)//风格样式
                    .maxSelectNum(maxSelectNum - ((ImageAdapter) recyclerView.getAdapter()).getData().size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)// 是否压缩
                    .compressQuality(100)  // 压缩图片所用到的--> LubanCompressQuality = 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isEnableCrop(false)//不裁剪
                    .minimumCompressSize(ConstantsUtils.PICSIZE) // 图片压缩的大小，个数自定（小于自定数，不压缩）
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            ((ImageAdapter) recyclerView.getAdapter()).addList(result);
                            ((ImageAdapter) recyclerView.getAdapter()).notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })).addSheetItem("从作品集云盘选择", ActionSheetDialog.SheetItemColor.Blue, i -> {
                intent.setClass(OriginaArtActivity.this, ShowreelCloudActivity.class);
                intent.putExtra("addPro", true);
                // At index 0 this sends 2, the value getListStr maps to the first block and
                // mAdapter.
                intent.putExtra("isType", llAddView.indexOfChild(view) + 2);//按现在的位置
                intent.putExtra("size", ((ImageAdapter) recyclerView.getAdapter()).getData().size());
                startActivity(intent);
            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        });
        mAdapter.setOnItemClickListener((view1, i) -> {
            if (((ImageAdapter) recyclerView.getAdapter()).getData().size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(i, ((ImageAdapter) recyclerView.getAdapter()).getData());
            }
        });
        recyclerView.setAdapter(mAdapter);

        TextView tvCreatTime = view.findViewById(R.id.tv_chose_creat_timep);
        tvCreatTime.setOnClickListener(v -> initCustomTimePicker(tvCreatTime, tvCreatTime.getText().toString()));
    }

    /**
     * Result from the cloud picker. type 2, 3 or 4 is the isType sent by the block now first, second
     * or third. It fills that block's pictures, name, description, sizes and date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getListStr(ShowToOriganModel showToOriganModel) {
        List<String> list = showToOriganModel.list;
        String name = showToOriganModel.title;
        String desc = showToOriganModel.desc;
        String sizeTotal = showToOriganModel.size;
        long time = showToOriganModel.time;

        List<LocalMedia> localMediaList = new ArrayList<>();
        // Each string becomes a LocalMedia through LocalMediaUtils.of. The pictures are added to
        // the block's grid alongside those already there rather than replacing them.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = LocalMediaUtils.of(list.get(i));
            localMediaList.add(localMedia);
        }
        if (showToOriganModel.type == 2) {
            // mAdapter and child 0 refer to the same block because the delete handler re-derives
            // the adapter fields by position.
            mAdapter.addList(localMediaList);
            mAdapter.notifyDataSetChanged();
            View childAt = llAddView.getChildAt(0);
            EditText etName = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc = childAt.findViewById(R.id.et_zuo_desc);
            etName.setText(name);
            etDesc.setText(desc);
            // Example: "40,30,10" fills length, width and height; "40,30" fills length and width;
            // a single part such as "40" leaves every size field unchanged.
            String[] sizeStr = sizeTotal.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);

            if (sizeStr.length > 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
                et_height.setText(sizeStr[2]);
            } else if (sizeStr.length == 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
            }

            TextView tvZhou = childAt.findViewById(R.id.tv_chose_creat_timep);
            // time is in seconds, so it is multiplied by 1000 for formatting; zero or less leaves
            // the date field as it was.
            if (time > 0) {
                tvZhou.setText(TimeUtils.millis2String(time * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        } else if (showToOriganModel.type == 3) {
            mAdapter2.addList(localMediaList);
            mAdapter2.notifyDataSetChanged();
            View childAt = llAddView.getChildAt(1);
            EditText etName2 = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc2 = childAt.findViewById(R.id.et_zuo_desc);
            etName2.setText(name);
            etDesc2.setText(desc);
            String[] sizeStr = sizeTotal.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);

            if (sizeStr.length > 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
                et_height.setText(sizeStr[2]);
            } else if (sizeStr.length == 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
            }
            TextView tvZhou2 = childAt.findViewById(R.id.tv_chose_creat_timep);
            if (time > 0) {
                tvZhou2.setText(TimeUtils.millis2String(time * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        } else if (showToOriganModel.type == 4) {
            mAdapter3.addList(localMediaList);
            mAdapter3.notifyDataSetChanged();
            View childAt = llAddView.getChildAt(2);
            EditText etName3 = childAt.findViewById(R.id.et_zuo_name);
            EditText etDesc3 = childAt.findViewById(R.id.et_zuo_desc);
            etName3.setText(name);
            etDesc3.setText(desc);

            String[] sizeStr = sizeTotal.split(",");
            EditText et_chang = childAt.findViewById(R.id.et_chang);
            EditText et_kuan = childAt.findViewById(R.id.et_kuan);
            EditText et_height = childAt.findViewById(R.id.et_height);

            if (sizeStr.length > 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
                et_height.setText(sizeStr[2]);
            } else if (sizeStr.length == 2) {
                et_chang.setText(sizeStr[0]);
                et_kuan.setText(sizeStr[1]);
            }

            TextView tvZhou3 = childAt.findViewById(R.id.tv_chose_creat_timep);
            if (time > 0) {
                tvZhou3.setText(TimeUtils.millis2String(time * 1000, ConstantsUtils.YYYY_MM_DD));
            }
        }
    }

    /**
     * 为每份作品绑定字数统计、描述框滚动、删除和展开收起事件，并设置序号标题
     */
    private void sortViewItem() {
        // Runs after every add over all blocks. setOnTouchListener and setOnClickListener replace
        // earlier handlers, but addTextChangedListener adds one more watcher per run, so an older
        // block carries several watchers that write the same counter text.
        int i = 0;
        while (i < llAddView.getChildCount()) {
            View childViewAt = llAddView.getChildAt(i);
            // These fields are reassigned for each block and keep the last block's views when the
            // loop ends.
            tvFirst = childViewAt.findViewById(R.id.tv_first);
            etName = childViewAt.findViewById(R.id.et_zuo_name);
            tvnum = childViewAt.findViewById(R.id.tv_ed_attrtitle_num);
            etDesc = childViewAt.findViewById(R.id.et_zuo_desc);
            tvtime = childViewAt.findViewById(R.id.tv_chose_creat_timep);
            etDesc.setOnTouchListener((v, event) -> {
                // 判断编辑框中的内容是否可以上下滚动，如果可以上下滚动，让父布局禁止触摸拦截，否则运行父布局拦截触摸事件
                if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                    // 通过调用父类的requestDisallowNInterceptTouchEvent(boolean disallow)方法，传参数true，让父类的onInterceptTouchEvent()返回一个false。
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {//抬起时恢复拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still receive the touch and scroll its own
                // text.
                return false;
            });
            et_chang = childViewAt.findViewById(R.id.et_chang);
            et_kuan = childViewAt.findViewById(R.id.et_kuan);
            et_height = childViewAt.findViewById(R.id.et_height);

            TextView tvadnum = childViewAt.findViewById(R.id.tv_ed_attrdesc_num_one);
            // Copied into locals because the tvnum field moves on with the next block; each
            // watcher keeps its own block's counter.
            TextView tvNameNum = tvnum;
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    // Same counter rule as the article title: "50/50" gets a red "50", any other
                    // length is grey over the first two characters.
                    tvNameNum.setText(length + "/50");

                    SpannableString spannableString = new SpannableString(tvNameNum.getText().toString());
                    if (length == 50) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvNameNum.setText(spannableString);
                }
            });
            etDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    tvadnum.setText(length + "/250");

                    SpannableString spannableString = new SpannableString(tvadnum.getText().toString());
                    if (length == 250) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvadnum.setText(spannableString);
                }
            });
            // i is incremented before the title is set, so child 0 becomes the first work and
            // child 2 the third.
            i++;
            if (i == 1) {
                tvFirst.setText("第一份作品");
            } else if (i == 2) {
                tvFirst.setText("第二份作品");
            } else if (i == 3) {
                tvFirst.setText("第三份作品");
            }

            ImageView iv_delete = childViewAt.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> {
                // The last remaining block cannot be deleted; a toast is shown instead.
                if (llAddView.getChildCount() > 1) {
                    dialog.setTitle("是否删除" + ((TextView) childViewAt.findViewById(R.id.tv_first)).getText() + "?").setSingle(false).setPositive("删除").setNegtive("取消").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            llAddView.removeView(childViewAt);
                            // The adapter fields follow the blocks' new positions.
                            mAdapter = (ImageAdapter) ((RecyclerView) llAddView.getChildAt(0).findViewById(R.id.recycler_first)).getAdapter();
                            mAdapter2 = llAddView.getChildCount() > 1 ? (ImageAdapter) ((RecyclerView) llAddView.getChildAt(1).findViewById(R.id.recycler_first)).getAdapter() : null;
                            // At most two blocks remain after a delete, so the third adapter is
                            // cleared every time.
                            mAdapter3 = null;
                            // Only titles are renumbered here; the other handlers stay attached.
                            // Example: deleting the first of three blocks relabels the old second
                            // as first and the old third as second.
                            int i = 0;
                            while (i < llAddView.getChildCount()) {
                                View childViewAt2 = llAddView.getChildAt(i);
                                TextView tvFirst2 = childViewAt2.findViewById(R.id.tv_first);
                                i++;
                                if (i == 1) {
                                    tvFirst2.setText("第一份作品");
                                } else if (i == 2) {
                                    tvFirst2.setText("第二份作品");
                                } else if (i == 3) {
                                    tvFirst2.setText("第三份作品");
                                }
                            }
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    MyToastUtils.showCenter("至少要上传一份作品");
                }
            });
            //展开收起作品
            RelativeLayout rl_project = childViewAt.findViewById(R.id.rl_project);
            ImageView iv_expand = childViewAt.findViewById(R.id.iv_expand);
            iv_expand.setOnClickListener(v -> {
                // Each block collapses or expands its own body; exPand records the last toggle, 1
                // after collapsing and 0 after expanding.
                if (rl_project.getVisibility() == View.VISIBLE) {//每份作品各自展开收起
                    rl_project.setVisibility(View.GONE);
                    iv_expand.setImageResource(R.mipmap.iv_infomation_down_black);
                    exPand = 1;
                } else {
                    rl_project.setVisibility(View.VISIBLE);
                    iv_expand.setImageResource(R.mipmap.iv_infomation_up_black);
                    exPand = 0;
                }
            });
        }
    }


    /**
     * 时间选择器
     */
    private void initCustomTimePicker(TextView tvCreatTime2, String creatTime) {
        // Starts from the date the block shows now; when the parse yields null the picker opens at
        // the current time.
        Date startDate = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, creatTime);

        Calendar selectedDate;
        if (startDate != null) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTime(startDate);
        } else {
            selectedDate = Calendar.getInstance();
        }
        Calendar startDate3 = Calendar.getInstance();
        // Lower bound of the selectable range, with Calendar months counting from 0; the upper
        // bound is the current time.
        startDate3.set(2000, 0, 23);

        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvCreatTime2.setText("" + TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
        })
                .setDate(selectedDate)
                .setRangDate(startDate3, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvSubmit.setOnClickListener(v12 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        pvCustomTime.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the EventBus subscription taken in initView.
        EventBus.getDefault().unregister(this);
    }

    private void initScrollHandler() {
    }
}
