/*
 * Shows a swipeable pager of artwork pictures next to each picture's work attributes (name,
 * description, two-level type, size and creation date), and switches between a read-only preview
 * and an edit form. Intent extras pick the starting mode in initView. initData expands the passed
 * work list into one detail model per picture, so the pager index selects what setContentTitle
 * shows. Saving either uploads the local pictures through OssManager and then posts a new work
 * from handlerUI, or posts changed attributes for an existing work. Deleting and image sharing are
 * reached from a bottom menu dialog; a successful add, update or delete posts a
 * ShowReelRefreshBean on EventBus and closes the screen.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.utils.LocalMediaUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.bean.ShowReelDetialModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.SimpleDateFormatUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.HackyViewPager;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 作品
 */
public class ShowReelAddProDetialActivity extends BaseKeybordActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.photo_vp)
    HackyViewPager photoVp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    private MyImageAdapter adapter;
    private View view;
    /**
     * Pictures from the "listPic" extra, one per pager page; shareImage is taken from this list at
     * currentPosition.
     */
    private List<String> listPic = new ArrayList<>();
    /**
     * Work records from the "dataBeanList" extra; a record can own several files, and initData
     * expands it into one entry of showReelDetialModels per file.
     */
    private List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * In editor mode this holds the "listPic" extra again; addShowReel uploads exactly these
     * entries and counts finished uploads against its size.
     */
    private List<String> list = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;
    private CustomDialog customDialog;
    private SPUtils spUtils, spUtilsToken;
    /**
     * Detail models indexed like the pager pages, so showReelDetialModels.get(currentPosition)
     * describes the work that owns the visible picture.
     */
    private List<ShowReelDetialModel> showReelDetialModels = new ArrayList<>();
    /**
     * Current first-level type code. setContentTitle preloads it, the option picker replaces it,
     * and both the add and update requests send it.
     */
    private String typeCode = "";
    private String typeName = "";
    private String childTypeCode = "";
    private ShowWorkListModel.DataBeanX.DataBean dataBean;
    private String childTypeName = "";
    private String des;
    /**
     * Size layout flag: "2" means length and width, "3" adds height. It comes from the stored size
     * in setContentTitle or from the picked child type, and it decides which size inputs are
     * validated and sent.
     */
    private String businessField = "2";
    private String title;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    /**
     * Creation time in seconds, as a string. Only the time picker callback sets it, so until a
     * date is picked the requests send it empty.
     */
    private String creatTime = "";
    @BindView(R.id.tv_chose_creat_timep)
    TextView tvChoseCreatTimep;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.et_height)
    EditText etHeight;
    private CancelDialog delDialog;
    private Intent intent;
    @BindView(R.id.rl_yl)
    RelativeLayout rlYl;
    private Intent intentGet;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.dialog_photo_rl)
    RelativeLayout dialogPhotoRl;
    @BindView(R.id.tv_name)
    TextView tvName;
    private String folderId;
    /**
     * Folder type from the intent (default 1), sent as "type" in the delete, update and add
     * requests.
     */
    private int type;
    /**
     * Id of the work on the current page, set by setContentTitle; delWorkFile parses it to an
     * Integer.
     */
    private String workId;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_size)
    TextView tvSize;
    private Gson gson;
    /**
     * 0 while the extra preview block is collapsed, 1 while it is shown; iv_expand toggles it.
     */
    private int expand = 0;
    @BindView(R.id.rl_yl_expand)
    RelativeLayout rlYlExpand;
    /**
     * True while the edit form is shown. The pickers and the save path both check it.
     */
    private boolean isEditor;
    /**
     * Set in initView: 1 when opened in editor mode, where save uploads and adds a new work; 2
     * when opened from the list detail, where save updates the existing work.
     */
    private int intEditor;
    /**
     * Request body for adding a work, filled in handlerUI case 1.
     */
    private HashMap<String, Object> mapAdd = new HashMap<>();
    private String outFolderId;
    /**
     * Number of successful uploads in the current addShowReel run; it is reset to 0 at the start
     * of each run.
     */
    int tmp = 0;
    private CancelDialog dialog;
    /**
     * Loading dialog most recently shown by showLoadingDialog. The request callbacks and handlerUI
     * case 2 dismiss it.
     */
    private LoadingDialog dialogFabu;
    private LoadingDialog.Builder builder;
    private String picSize = "";
    /**
     * Picture of the current page; share loads it as the cover of the shared card.
     */
    private String shareImage;
    private boolean isUserPage;
    private String nickName;
    private SPUtils spUtilsInfo;
    /**
     * Label texts captured in setContentTitle and copied into the share card.
     */
    private String sizeStr;
    private String timeStr;
    private String typeStr;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.tv_view2)
    TextView tvView2;
    @BindView(R.id.tv_x2)
    TextView tvX2;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity_add_prodetial;
    }

    /**
     * Reads the intent extras and picks one of three modes. From a user's page, the screen is a
     * read-only preview with a more menu. In editor mode, the edit form opens with intEditor 1 and
     * the pager shows list. Otherwise it is a read-only preview with intEditor 2.
     */
    @Override
    protected void initView() {
        intentGet = getIntent();
        intent = new Intent();
        isEditor = intentGet.getBooleanExtra("isEditor", false);
        folderId = intentGet.getStringExtra("folderId");
        type = intentGet.getIntExtra("type", 1);
        outFolderId = intentGet.getStringExtra("outFolderId");
        isUserPage = intentGet.getBooleanExtra("isUserPage", false);
        // Unchecked cast of the serializable extra; initData reads the same extras again.
        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        dataBeanList = (List<ShowWorkListModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("dataBeanList");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        ivCancel.setImageResource(R.mipmap.iv_back_white);
        if (isUserPage) {
            //从用户作品集进入
            ivConfirm.setImageResource(R.mipmap.iv_more);
            //隐藏
            rl.setVisibility(View.GONE);
            //显示
            rlYl.setVisibility(View.VISIBLE);
            // Preview modes make the edit fields non-focusable so they cannot be typed into.
            focusState(false);
        } else {
            if (isEditor) {
                //从编辑作品集进入
                ivConfirm.setImageResource(R.mipmap.iv_save_complete);
                //显示
                rl.setVisibility(View.VISIBLE);
                //隐藏
                rlYl.setVisibility(View.GONE);
                focusState(true);
                intEditor = 1;
                list = (List<String>) intentGet.getSerializableExtra("listPic");
                // Fills the pager straight from the intent pictures so editor mode has pages even
                // before initData; initData replaces this adapter when dataBeanList is not empty.
                adapter = new MyImageAdapter(list, this);
                photoVp.setAdapter(adapter);
                // Page counter, for example position 0 of 3 pictures gives "1/3".
                tvTitle.setText((currentPosition + 1) + "/" + list.size());
            } else {
                //从作品集列表详情进入
                ivConfirm.setImageResource(R.mipmap.iv_more);
                //隐藏
                rl.setVisibility(View.GONE);
                rlYl.setVisibility(View.VISIBLE);
                focusState(false);
                intEditor = 2;
            }
        }
        // The confirm/more button is hidden when outFolderId is present and not negative: "5"
        // hides it, while "-1" or a missing value keeps it visible. This check is skipped for user
        // pages.
        if (!isUserPage) {
            if (!TextUtils.isEmpty(outFolderId)) {
                if (Integer.parseInt(outFolderId) > -1) {
                    ivConfirm.setVisibility(View.GONE);
                } else {
                    ivConfirm.setVisibility(View.VISIBLE);
                }
            } else {
                ivConfirm.setVisibility(View.VISIBLE);
            }
        }

        // "allJson" holds the "all_json" type tree read by initCustomOptionPicker; "userInfo"
        // supplies the nickname printed on the share card.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsToken = SPUtils.getInstance("userInfo");
        nickName = spUtilsToken.getString("nickName");
        gson = new Gson();

    }

    /**
     * Shows a non-cancelable loading dialog whose message gets "..." appended. It keeps the dialog
     * in dialogFabu so later callbacks can dismiss it; each call replaces that reference.
     */
    private LoadingDialog showLoadingDialog(String text) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(text + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
        return dialogFabu;
    }

    /**
     * Sets both focus flags on all five inputs. setFocusable(true) alone does not make a view
     * focusable in touch mode, so leaving out the second flag would stop taps from entering edit
     * again.
     */
    private void focusState(boolean b) {
        etZuoName.setFocusable(b);
        etZuoDesc.setFocusable(b);
        etChang.setFocusable(b);
        etKuan.setFocusable(b);
        etHeight.setFocusable(b);
        etZuoName.setFocusableInTouchMode(b);
        etZuoDesc.setFocusableInTouchMode(b);
        etChang.setFocusableInTouchMode(b);
        etKuan.setFocusableInTouchMode(b);
        etHeight.setFocusableInTouchMode(b);
    }

    /**
     * Builds the dialogs and keyboard handling, then maps every picture to its work's attributes
     * and installs the pager. The pickers are built here only in edit mode; setContentTitle
     * rebuilds them for each page.
     */
    @Override
    protected void initData() {
        initKeyBord();
        initDelDialog();
        initDialog();
        if (isEditor) {
            tvTitle.setText("编辑作品属性");
            initCustomTimePicker();
            initCustomOptionPicker();
        }
        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        dataBeanList = (List<ShowWorkListModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("dataBeanList");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        // Needs listPic to be non-null and to contain currentPosition; otherwise this throws
        // before any page is set up.
        shareImage = listPic.get(currentPosition);
        if (CollectionUtils.isNotEmpty(dataBeanList)) {
            // One model is added per file. For example, work A with 2 files and work B with 1 file
            // gives [A, A, B], so pages 0 and 1 show A and page 2 shows B, as long as listPic
            // lists the files in the same order. A work with no files adds nothing.
            for (int i = 0; i < dataBeanList.size(); i++) {
                List<String> files = dataBeanList.get(i).getFiles();
                if (CollectionUtils.isNotEmpty(files)) {
                    for (int j = 0; j < files.size(); j++) {
                        dataBean = dataBeanList.get(i);
                        String title = dataBean.getName();
                        String des = dataBean.getDes();
                        String typeOneName = dataBean.getTypeOneName();
                        String typeTwoName = dataBean.getTypeTwoName();
                        String typeOneCode = dataBean.getTypeOneCode() + "";
                        String typeTwoCode = dataBean.getTypeTwoCode() + "";
                        String size = dataBean.getSize();
                        long artTime = dataBean.getArtTime();
                        String workId = dataBean.getWorkId() + "";
                        ShowReelDetialModel showReelDetialModel = new ShowReelDetialModel(title, des, typeOneName, typeTwoName, typeOneCode, typeTwoCode, size, artTime, workId, dataBean.getFiles());
                        showReelDetialModels.add(showReelDetialModel);
                    }
                }
            }

            // The adapter, counter and page listener are installed only when dataBeanList is not
            // empty.
            adapter = new MyImageAdapter(listPic, this);
            photoVp.setAdapter(adapter);
            tvTitle.setText((currentPosition + 1) + "/" + listPic.size());

            // The listener is added after the jump, so the starting page is not reported through
            // onPageSelected; its attributes are loaded explicitly here, and setCurrentItem with
            // false jumps without a scroll animation.
            setContentTitle(currentPosition);
            photoVp.setCurrentItem(currentPosition, false);
            photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    super.onPageSelected(i);
                    // Keeps currentPosition, shareImage and every field that setContentTitle fills
                    // in step with the visible page, so the menu actions (edit pictures, share,
                    // delete) act on this page's work.
                    currentPosition = i;
                    if (isEditor) {
                        tvTitle.setText("编辑作品属性");
                    } else {
                        tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                    }
                    shareImage = listPic.get(currentPosition);
                    setContentTitle(currentPosition);
                }
            });
        }
    }

    /**
     * Copies the model at index i into the preview labels and the edit inputs, and caches the
     * type, size and time label texts for share. It also rebuilds both pickers so their
     * preselection matches this work.
     */
    private void setContentTitle(int i) {
        ShowReelDetialModel showReelDetialModel = showReelDetialModels.get(i);
        title = showReelDetialModel.getTitle();
        etZuoName.setText(title);
        tvName.setText(title);
        des = showReelDetialModel.getDes();
        etZuoDesc.setText(des);
        tvDesc.setText(des);
        // A non-blank description is cut with an end ellipsis when the view reports lines, and
        // uses marquee otherwise; the view keeps a 3-line height either way.
        tvDesc.setLines(3);
        if (tvDesc.getText().toString().trim().length() > 0) {
            if (tvDesc.getLineCount() > 0) {
                tvDesc.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }

        typeName = showReelDetialModel.getTypeOneName();
        typeCode = showReelDetialModel.getTypeOneCode();
        childTypeName = showReelDetialModel.getTypeTwoName();
        childTypeCode = showReelDetialModel.getTypeTwoCode();

        tvType.setText("作品类型：" + typeName + " " + childTypeName);
        typeStr = tvType.getText().toString();
        tvChoseLeixing.setText(typeName + childTypeName);
        workId = showReelDetialModel.getWorkId();

        // Runs after typeCode and childTypeCode are set, so the picker can find their indices for
        // preselection.
        initCustomOptionPicker();
        String size = showReelDetialModel.getSize();
        //length,width,height
        if (!TextUtils.isEmpty(size)) {
            String replaceAll = size.replaceAll(",", "cm x ");
            tvProSize.setText("作品尺寸：" + replaceAll + "cm");
            String[] split = size.split(",");
            if (split.length > 2) {
                businessField = "3";//长宽高，修改时也带上高
                etChang.setText(split[0]);
                etKuan.setText(split[1]);
                etHeight.setText(split[2]);
            } else if (split.length == 2) {
                businessField = "2";
                etChang.setText(split[0]);
                etKuan.setText(split[1]);
            }
        }
        sizeStr = tvProSize.getText().toString();
        long artTime = showReelDetialModel.getArtTime();
        // artTime is stored in seconds and multiplied by 1000 for millis2String. A value of 0 or
        // less leaves the time labels unchanged.
        if (artTime > 0) {
            String s = TimeUtils.millis2String(artTime * 1000, ConstantsUtils.YYYY_MM_DD);
            tvTime.setText("创作时间：" + s);
            tvChoseCreatTimep.setText(s);
        }
        timeStr = tvTime.getText().toString();
        // Built after the time label is set, because the picker reads its default date from
        // tvChoseCreatTimep.
        initCustomTimePicker();
    }

    /**
     * Does nothing if the menu is already showing; otherwise it inflates the bottom menu and wires
     * its buttons.
     */
    private void initDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_showreel_more, null);
        customDialog = new CustomDialog(this, view, Gravity.BOTTOM);
        customDialog.setCancelable(true);
        initClickDialog(view);
    }

    /**
     * Wires the menu buttons: edit pictures, share to WeChat friends or Moments, a placeholder
     * paste action, switch to edit, delete and cancel.
     */
    private void initClickDialog(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        TextView tvFriend = view.findViewById(R.id.tv_share_weixin_friend);
        TextView tvComment = view.findViewById(R.id.tv_share_weixin_comment);
        TextView tvPaste = view.findViewById(R.id.tv_share_paste);
        TextView tvEditor = view.findViewById(R.id.tv_editor);
        TextView tvDel = view.findViewById(R.id.tv_del_project);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvEditorPic = view.findViewById(R.id.tv_editor_pic);
        tvEditorPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local list shadows the field and holds only the files of the current page's
                // work. An empty or missing list shows a "still loading" toast instead of
                // navigating.
                List<String> listPic = showReelDetialModels.get(currentPosition).getListPic();
                if (listPic != null && listPic.size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i = 0; i < listPic.size(); i++) {
                        list.add(LocalMediaUtils.of(listPic.get(i)));
                    }
                    // The shared intent field is reused, so extras put on it earlier stay attached
                    // to it.
                    intent.setClass(ShowReelAddProDetialActivity.this, ShowReelAddProjectActivity.class);
                    intent.putExtra("result", (Serializable) list);
                    intent.putExtra("folderId", folderId);
                    intent.putExtra("workId", workId);
                    intent.putExtra("isUpdate", true);
                    startActivity(intent);
                    customDialog.dismiss();
                } else {
                    MyToastUtils.showCenter("数据还在加载，请重新点击");
                }
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                share(Wechat.NAME);
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                share(WechatMoments.NAME);
            }
        });
        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                MyToastUtils.showCenter("敬请期待");
            }
        });
        // Switches to the edit form in place. intEditor is not changed, so save then follows the
        // path chosen in initView.
        tvEditor.setOnClickListener(v -> {
            //编辑
            focusState(true);
            isEditor = true;
            rlYl.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            tvTitle.setText("编辑作品属性");
            ivConfirm.setImageResource(R.mipmap.iv_save_complete);
            customDialog.dismiss();
        });
        // The delete confirmation is rebuilt each time before it is shown.
        tvDel.setOnClickListener(v -> {
            customDialog.dismiss();
            initCancelDialog();
            delDialog.show();
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Builds a share card and shares it as an image. It inflates a card layout, fills it with the
     * cached title, description and label texts, waits for Glide to load the current picture, then
     * renders the card to a bitmap and hands it to ShareSDK for the named platform.
     */
    private void share(String name) {
        Platform wechatFriend = ShareSDK.getPlatform(name);
        Platform.ShareParams params = new Platform.ShareParams();
        view = LayoutInflater.from(this).inflate(R.layout.share_activity_view, null, false);


        ImageView ivLogoPic = view.findViewById(R.id.iv_share_coverPic);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTitle2 = view.findViewById(R.id.tv_title2);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvType = view.findViewById(R.id.tv_select_type);
        TextView tvSize = view.findViewById(R.id.tv_size);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvNickName = view.findViewById(R.id.tv_nickName);
        tvTitle.setText(title);
        tvTitle2.setText(title);
        tvContent.setText(des);
        tvType.setText(typeStr);
        tvSize.setText(sizeStr);
        tvTime.setText(timeStr);
        tvNickName.setText(nickName);

        // Glide loads asynchronously. Rendering happens in this callback, after the cover is set,
        // so the captured bitmap includes the picture.
        Glide.with(this).asBitmap().load(shareImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //网络图片加载完成
                ivLogoPic.setImageBitmap(resource);
                // 布局转成bitmap
                Bitmap bitmap = getBitmap(view);
                if (bitmap != null) {
                    params.setImageData(bitmap);
                    params.setShareType(Platform.SHARE_IMAGE);
                    // onComplete and onError wrap their toasts in runOnUiThread, so the result
                    // toast is shown from the main thread.
                    wechatFriend.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToastUtils.showCenter("分享成功");
                                }
                            });
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToastUtils.showCenter("分享失败");
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            MyToastUtils.showCenter("取消分享");
                        }
                    });
                    wechatFriend.share(params);
                } else {
                    MyToastUtils.showCenter("图片生成中");
                }
            }
        });


    }

    /**
     * The inflated card is not attached to a window, so it has no size until it is measured and
     * laid out by hand. AT_MOST with the screen dimensions lets wrap_content children fit their
     * content, up to the screen size. RGB_565 uses 2 bytes per pixel and has no alpha channel.
     */
    private Bitmap getBitmap(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        ShowReelAddProDetialActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        v.measure(View.MeasureSpec.makeMeasureSpec(screenWidth,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenHeight,
                View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }

    /**
     * Builds the two-button confirmation dialog; its positive button calls delWorkFile.
     */
    private void initCancelDialog() {
        delDialog = new CancelDialog(this);
        delDialog.setSingle(false).setPositive("删除").setNegtive("取消");
        delDialog.setTitle("确定删除该份作品所有作品图？");
        delDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                delDialog.dismiss();
                delWorkFile();
            }

            @Override
            public void onNegtiveClick() {
                delDialog.dismiss();
            }
        });
    }

    /**
     * Sends a DELETE whose JSON body carries folderId, type and a one-element workIds list. workId
     * must be numeric for Integer.valueOf. On status 1 the screen closes and the list refresh is
     * posted; otherwise the server message is shown.
     */
    private void delWorkFile() {
        HashMap<String, Object> map = new HashMap<>();
        List<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(workId));
        map.put("folderId", folderId);
        map.put("type", type);
        map.put("workIds", list);
        String json = gson.toJson(map);
        OkGo.<String>delete(HttpApi.delWorkFile)
                .upJson(json)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                        if (model.status == 1) {
                            MyToastUtils.showCenter("删除成功");
                            finish();
                            EventBus.getDefault().post(new ShowReelRefreshBean());
                        } else {
                            MyToastUtils.showCenter(model.msg);
                        }
                    }
                });
    }


    /**
     * Confirmation for leaving edit mode. Its positive button closes the screen when intEditor is
     * 1; otherwise it restores the preview layout, page counter and more icon, and clears
     * isEditor.
     */
    private void initDelDialog() {
        dialog = new CancelDialog(this);
        dialog.setSingle(false).setPositive("退出").setNegtive("继续编辑");
        dialog.setTitle("退出后将删除当前信息");
        dialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                //确认取消编辑
                dialog.dismiss();
                if (intEditor == 1) {
                    //取消，退出
                    //展示:按钮
                    ivConfirm.setImageResource(R.mipmap.iv_save_complete);
                    //显示
                    rl.setVisibility(View.VISIBLE);
                    //隐藏
                    rlYl.setVisibility(View.GONE);
                    finish();
                } else {
                    //取消编辑，恢复预览
                    //展示:按钮
                    ivConfirm.setImageResource(R.mipmap.iv_more);
                    rl.setVisibility(View.GONE);
                    rlYl.setVisibility(View.VISIBLE);
                    tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                    isEditor = false;
                }
            }

            @Override
            public void onNegtiveClick() {
                //继续编辑、点叉,dismiss
                dialog.dismiss();
            }
        });
    }


    /**
     * Scrolls the form container so the focused input stays above the soft keyboard: 30dp for the
     * name, 130dp for the description and 220dp for any size input. A height of 0 means the
     * keyboard closed, and the scroll is reset.
     */
    private void initKeyBord() {
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                rl.scrollTo(0, 0);
            } else {
                boolean focusedZuoName = etZuoName.isFocused();
                boolean focusedZuoDesc = etZuoDesc.isFocused();
                boolean focusedChang = etChang.isFocused();
                boolean focusedKuan = etKuan.isFocused();
                boolean focusedHeight = etHeight.isFocused();
                if (focusedZuoName) {
                    rl.scrollTo(0, SizeUtils.dp2px(30));
                } else if (focusedZuoDesc) {
                    rl.scrollTo(0, SizeUtils.dp2px(130));
                } else if (focusedChang || focusedKuan || focusedHeight) {
                    rl.scrollTo(0, SizeUtils.dp2px(220));
                }
            }
        });
    }


    /**
     * Builds the two-level type picker from the cached "all_json" tree. It returns early if the
     * cache is empty, and builds nothing if the model, its data or its first level is null.
     */
    private void initCustomOptionPicker() {//条件选择器初始化
        String allJson = spUtils.getString("all_json");
        if (TextUtils.isEmpty(allJson)) {
            return;
        }
        AllCommonModel allCommonModel = gson.fromJson(allJson, AllCommonModel.class);
        ArrayList<ChoseTypeModel> typeList = new ArrayList<>();//选项1
        ArrayList<ArrayList<ChoseTypeModel>> childTypeLists = new ArrayList<>();//选项2
        //选项1
        int i1 = 0;
        int i2 = 0;
        if (allCommonModel != null) {
            if (allCommonModel.getData() != null) {
                if (allCommonModel.getData().getOne() != null) {
                    List<AllCommonModel.DataBean.oneBean> one = allCommonModel.getData().getOne();
                    for (int i = 0; i < one.size(); i++) {
                        typeList.add(new ChoseTypeModel(one.get(i).getValueCode(), one.get(i).getValueName(), one.get(i).getBusinessField()));
                        if (!TextUtils.isEmpty(typeCode)) {
                            // Example: with first-level codes [A, B, C] and typeCode "B", i1
                            // becomes 1.
                            if (typeCode.equals(typeList.get(i).getValueCode())) {
                                i1 = i;
                            }
                        }
                        ArrayList<ChoseTypeModel> childTypeList = new ArrayList<>();//选项2
                        for (int j = 0; j < one.get(i).getChildren().size(); j++) {
                            childTypeList.add(new ChoseTypeModel(one.get(i).getChildren().get(j).getValueCode(), one.get(i).getChildren().get(j).getValueName(), one.get(i).getChildren().get(j).getBusinessField()));
                            if (!TextUtils.isEmpty(childTypeCode)) {
                                if (childTypeCode.equals(childTypeList.get(j).getValueCode())) {
                                    i2 = j;
                                }
                            }
                        }
                        //如果无二级分类数据,则设empty
                        if (childTypeList.size() == 0) {
                            childTypeList.add(new ChoseTypeModel("", ""));
                        }
                        childTypeLists.add(childTypeList);
                    }

                    //条件选择器
                    pvCustomOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                        typeCode = typeList.get(options1).getValueCode();
                        typeName = typeList.get(options1).getValueName();
                        if (childTypeLists != null) {
                            childTypeCode = childTypeLists.get(options1).get(options2).getValueCode();
                            childTypeName = childTypeLists.get(options1).get(options2).getValueName();
                            businessField = childTypeLists.get(options1).get(options2).getBusinessField();
                        }
                        if ("2".equals(businessField) || TextUtils.isEmpty(businessField)) {
                            tvX2.setVisibility(View.GONE);
                            etHeight.setVisibility(View.GONE);
                        } else if ("3".equals(businessField)) {
                            tvX2.setVisibility(View.VISIBLE);
                            etHeight.setVisibility(View.VISIBLE);
                        }
                        String tx = typeName + childTypeName;
                        tvChoseLeixing.setText(tx);
                    }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(v1 -> {
                            pvCustomOptions.returnData();
                            pvCustomOptions.dismiss();
                        });
                        tvCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
                    }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                            .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                            .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                            .setDividerType(WheelView.DividerType.WRAP)
                            .setContentTextSize(16)
                            .isCenterLabel(true)
                            .isRestoreItem(true)
                            .setSelectOptions(i1, i2)
                            .build();

                    // The parent and child lists are passed as linked wheels:
                    // childTypeLists.get(k) holds the children of typeList.get(k).
                    pvCustomOptions.setPicker(typeList, childTypeLists);//二级选择器
                }
            }
        }
    }

    /**
     * Builds the year-month-day picker. Its default is the date currently shown on
     * tvChoseCreatTimep, or today if that text gives no date, and its range ends today.
     */
    private void initCustomTimePicker() {//时间选择器初始化
        //取出保存的时间
        Date date = SimpleDateFormatUtils.getStringToDate(ConstantsUtils.YYYY_MM_DD, tvChoseCreatTimep.getText().toString());
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 - 1 selects the first month of the start year.
        startDate.set(2000, 1 - 1, 23);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, (date1, v) -> {
            // Saves the pick in seconds for the requests and shows it as a formatted date.
            creatTime = String.valueOf(date1.getTime() / 1000);
            tvChoseCreatTimep.setText(TimeUtils.millis2String(date1.getTime(), ConstantsUtils.YYYY_MM_DD));
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                }).setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)//显示多少个item
                .setLineSpacingMultiplier(2.0f)//字体行距
                .isAlphaGradient(true)
                .build();
    }


    /**
     * Handles the toolbar and form taps. iv_expand toggles the extra preview block. Back asks
     * before leaving edit mode. The type and date pickers open only while editing.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_chose_leixing, R.id.tv_chose_creat_timep, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_expand:
                if (expand == 0) {
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_down);
                    rlYlExpand.setVisibility(View.VISIBLE);
                    expand = 1;
                } else {
                    ivExpand.setImageResource(R.mipmap.iv_mine_showreel_up);
                    rlYlExpand.setVisibility(View.GONE);
                    expand = 0;
                }
                break;
            case R.id.iv_cancel:
                if (isEditor && intEditor != 3) {
                    //放弃编辑
                    dialog.show();
                } else {
                    //展示:图标、取消
                    finish();
                }
                break;
            case R.id.iv_confirm:
                //保存
                if (isEditor) {
                    String chang = etChang.getText().toString();
                    String kuan = etKuan.getText().toString();
                    String height = etHeight.getText().toString();
                    if (intEditor == 1) {
                        //添加作品
                        if ("2".equals(businessField)) {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan)) {
                                addShowReel();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan)) {
                                addShowReel();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        } else {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan) && TextUtils.isEmpty(height)) {
                                addShowReel();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height)) {
                                addShowReel();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        }
                    } else if (intEditor == 2) {
                        //修改作品属性
                        if ("2".equals(businessField)) {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan)) {
                                update();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan)) {
                                update();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        } else {
                            if (TextUtils.isEmpty(chang) && TextUtils.isEmpty(kuan) && TextUtils.isEmpty(height)) {
                                update();
                            } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height)) {
                                update();
                            } else {
                                MyToastUtils.showCenter("请输入完整的作品尺寸");
                            }
                        }
                    }
                } else {
                    // Outside edit mode the confirm button holds the more icon and opens the
                    // bottom menu.
                    customDialog.show();
                }

                break;
            case R.id.tv_chose_creat_timep://选择创作时间
                if (pvCustomTime != null && isEditor) {
                    pvCustomTime.show();
                }
                break;
            case R.id.tv_chose_leixing://点击出现二级类型
                if (pvCustomOptions != null && isEditor) {
                    pvCustomOptions.show();
                }
                break;
        }

    }

    /**
     * Checks the name and type, then uploads every entry of list through OssManager. The remote
     * URLs are gathered in picMap, keyed by picture index, and handed to handlerUI once all
     * uploads succeed; the add request is sent from there.
     */
    private void addShowReel() {
        //添加新的作品
        String zuoName = etZuoName.getText().toString();
        String lieXing = tvChoseLeixing.getText().toString();
        if (TextUtils.isEmpty(zuoName)) {
            MyToastUtils.showCenter("请输入作品名");
        } else if (TextUtils.isEmpty(lieXing)) {
            MyToastUtils.showCenter("请选择作品类型");
        } else {
            showLoadingDialog("添加中");
            // The counter is reset so a resubmit starts from zero instead of adding to the
            // previous run's successes.
            tmp = 0;//重新提交时重新计数
            Map<Integer, String> picMap = new HashMap<>();
            OssManager.getInstance().uploadMulti(this, list, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(int index, String urlPath, String remoteUrl) {
                    tmp += 1;
                    picMap.put(index, remoteUrl);
                    // Example: with 3 pictures, the third success makes tmp 3 and sends message 1
                    // carrying the URL map.
                    if (tmp == list.size()) {
                        Message message = Message.obtain();
                        message.obj = picMap;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // A failure closes the loading dialog through the handler, and the toast shows
                    // errorCode + 1 as the picture number.
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (errorCode + 1) + "张图片上传失败");
                }

                @Override
                public void onProgress(int currentSize, long totalSize, long progress) {

                }
            });
        }
    }

    /**
     * Checks the name and type, then posts the edited attributes of workId as a JSON object of
     * strings. The loading dialog is dismissed on both success and error; success refreshes the
     * list and closes the screen.
     */
    private void update() {
        //修改作品属性一
        String chang = etChang.getText().toString();
        String kuan = etKuan.getText().toString();
        String height = etHeight.getText().toString();
        String zuoName = etZuoName.getText().toString();
        String zuoLie = tvChoseLeixing.getText().toString();
        if (TextUtils.isEmpty(zuoName)) {
            MyToastUtils.showCenter("请输入作品名");
        } else if (TextUtils.isEmpty(zuoLie)) {
            MyToastUtils.showCenter("请选择作品类型");
        } else {
            showLoadingDialog("修改中");
            HashMap<String, String> map = new HashMap<>();
            map.put("id", "" + workId);
            map.put("name", zuoName);
            map.put("des", etZuoDesc.getText().toString());
            map.put("typeOneCode", typeCode);
            map.put("typeOneName", typeName);
            map.put("typeTwoCode", childTypeCode);
            map.put("typeTwoName", childTypeName);
            map.put("artTime", creatTime);
            map.put("type", type + "");
            // Size is sent only when length is filled, as "chang,kuan" for flag "2" or
            // "chang,kuan,height" for flag "3"; any other flag sends no size.
            if (!TextUtils.isEmpty(chang)) {
                if ("2".equals(businessField)) {
                  map.put("size", chang + "," + kuan);
                } else if ("3".equals(businessField)) {
                  map.put("size", chang + "," + kuan + "," + height);
                }
            }
            String json = gson.toJson(map);
            OkGo.<String>post(HttpApi.modifyWorkProp)
                    .upJson(json)
                    .execute(new JsonCallback<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading dialog from showLoadingDialog is closed on both success and
                            // error.
                            dialogFabu.dismiss();
                            BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                            if (model.status == 1) {
                                MyToastUtils.showCenter("修改成功");
                                EventBus.getDefault().post(new ShowReelRefreshBean());
                                finish();
                            } else {
                                MyToastUtils.showCenter(model.msg);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dialogFabu.dismiss();
                        }
                    });
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity. Upload callbacks send messages here so the add request and dialog changes run on
     * that thread. Case 1 adds the work, case 2 closes the loading dialog, and cases 3 to 5 show
     * share result toasts.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<Integer, String> map = (Map<Integer, String>) msg.obj;
                    // The uploaded remote URLs from the index-keyed map become the "files" list of
                    // the request.
                    List<String> collect = map.values().stream().collect(Collectors.toList());
                    //初始化作品集属性
                    String chang = etChang.getText().toString();
                    String kuan = etKuan.getText().toString();
                    String height = etHeight.getText().toString();
                    String zuoName = etZuoName.getText().toString();
                    mapAdd.put("files", collect);
                    mapAdd.put("folderId", folderId);
                    mapAdd.put("name", zuoName);
                    mapAdd.put("des", etZuoDesc.getText().toString());
                    mapAdd.put("typeOneCode", typeCode);
                    mapAdd.put("typeOneName", typeName);
                    mapAdd.put("typeTwoCode", childTypeCode);
                    mapAdd.put("typeTwoName", childTypeName);
                    mapAdd.put("artTime", creatTime);
                    mapAdd.put("type", type);
                    // Size is included only when every input needed by the current businessField
                    // is filled.
                    if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && "2".equals(businessField)) {
                        mapAdd.put("size", chang + "," + kuan);
                    } else if (!TextUtils.isEmpty(chang) && !TextUtils.isEmpty(kuan) && !TextUtils.isEmpty(height) && "3".equals(businessField)) {
                        mapAdd.put("size", chang + "," + kuan + "," + height);
                    }
                    String json = gson.toJson(mapAdd);
                    OkGo.<String>post(HttpApi.addWorkByLocal)
                            .upJson(json)
                            .execute(new JsonCallback<String>(ShowReelAddProDetialActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    dialogFabu.dismiss();
                                    BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                                    if (model.status == 1) {
                                        MyToastUtils.showCenter("添加成功");
                                        // On success the picture-picking screen is closed as well
                                        // as this one before the refresh is posted.
                                        ActivityUtils.finishActivity(ShowReelAddProjectActivity.class);
                                        finish();
                                        EventBus.getDefault().post(new ShowReelRefreshBean());
                                    } else {
                                        MyToastUtils.showCenter(model.msg);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dialogFabu.dismiss();
                                }
                            });
                    break;
                case 2:
                    dialogFabu.dismiss();
                    break;
                case 3:
                    MyToastUtils.showCenter("分享成功");
                    break;
                case 4:
                    MyToastUtils.showCenter("分享失败");
                    break;
                case 5:
                    MyToastUtils.showCenter("取消分享");
                    break;
            }
        }
    };

    /**
     * Back behaves like the back icon: while editing it shows the leave confirmation instead of
     * closing. The key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditor && intEditor != 3) {
                //放弃编辑
                dialog.show();
            } else {
                //展示:图标、取消
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
