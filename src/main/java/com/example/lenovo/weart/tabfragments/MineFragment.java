/*
 * Drives the signed-in user's profile tab. Profile details cached in the "userInfo" preferences
 * fill the header, and the server's mine-info response fills the counters and sets the user's
 * identity. Whenever the tab becomes visible or is pulled to refresh, initSP re-reads the cache
 * and repaints the header, and requestData runs only when a stored token exists. That response
 * writes identityType back to the preferences and calls idType again, which resizes the header
 * image and switches between the authentication panels. A LoginBean event with isLogon "2" shows a
 * login-expired dialog, and the add button rebuilds a bottom sheet whose entries follow the stored
 * identity. Every screen launch reuses one Intent, so extras put for one screen are still on it
 * for later launches.
 */
package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.UserInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginaArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uimine.activity.AttentionandFansActivity;
import com.example.lenovo.weart.uimine.activity.BasicInfoActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MineFavoriteActivity;
import com.example.lenovo.weart.uimine.activity.MineRecommendActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.MineZhanLanActivity;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseImmersionFragment {


    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_hot_num)
    TextView tvHotNum;
    @BindView(R.id.ll_hot)
    RelativeLayout llHot;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_mine_fabu)
    LinearLayout llMineFabu;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_collect_to)
    LinearLayout llCollectTo;
    @BindView(R.id.ll_fans_to)
    LinearLayout llFansTo;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_system_settings)
    LinearLayout llSystemSettings;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_num)
    LinearLayout rlNum;
    @BindView(R.id.iv_mine_add_fabu)
    ImageView ivMineAddFabu;
    @BindView(R.id.tv_line_pr)
    TextView tvLinePr;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.rl_auth_one)
    RelativeLayout rlAuthOne;
    @BindView(R.id.iv_auth_one)
    ImageView ivAuthOne;
    @BindView(R.id.tv_auth_one)
    TextView tvAuthOne;
    @BindView(R.id.tv_auth_nu)
    ImageView tvAuthNu;
    @BindView(R.id.rl_auth_two)
    RelativeLayout rlAuthTwo;
    @BindView(R.id.tv_auth_two)
    ImageView tvAuthTwo;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.ll_auto_one_three)
    LinearLayout llAutoOneThree;
    @BindView(R.id.rl_auth_to)
    RelativeLayout rlAuthTo;
    @BindView(R.id.ll_auth_author)
    LinearLayout llAuthAuthor;
    @BindView(R.id.tv_home_page)
    TextView tvHomePage;
    @BindView(R.id.iv_home_page)
    ImageView ivHomePage;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_more_function)
    LinearLayout llMoreFunction;
    @BindView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @BindView(R.id.ll_auth_more)
    LinearLayout llAuthAuthMore;
    @BindView(R.id.iv_auth_one_one)
    ImageView ivAuthOneOne;
    @BindView(R.id.tv_auth_one_one)
    TextView tvAuthOneOne;
    @BindView(R.id.iv_auth_one_two)
    ImageView ivAuthOneTwo;
    @BindView(R.id.tv_auth_one_two)
    TextView tvAuthOneTwo;
    @BindView(R.id.ll_more_function_auth)
    LinearLayout llMoreFunctionAuth;
    /**
     * Preference store named "userInfo". It supplies the token and every cached profile field, and
     * requestData writes identityType back into it.
     */
    private SPUtils spUtilsInfo;
    /**
     * Preference store named "mine_user_info". In this class it is only written, with the three
     * header counts stored as strings.
     */
    private SPUtils spUtils;
    /**
     * Re-read from the preferences just before each fetch decision, so a login or logout done
     * elsewhere is seen the next time the tab shows.
     */
    private String token;
    private String userId;
    private String headUrl;
    private String nickName;
    private int sex;
    private String sexN;
    private String realName;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    private String jobCode;
    private String jobName;
    private String location;
    private String phone;
    private String identityType;
    /**
     * Last non-null server payload. A response without data leaves the previous value in place.
     */
    private UserInfoModel.DataBean dataBean;
    private boolean artist;
    /**
     * Starts true. It gates the login-expired dialog and is cleared by onInvisible and by login(),
     * so events arriving while the tab is hidden or the login screen is open show nothing.
     */
    private boolean isVisibleToUser = true;
    private CustomDialog customDialog;
    private CancelDialog cancelDialog;
    private LoginBean bean = new LoginBean();
    /**
     * Single Intent shared by every launch. setClass changes only the target, and extras added
     * earlier stay on it.
     */
    private Intent intent;
    private Gson gson;
    /**
     * Root view of the publish bottom sheet. initClickDialog looks up its rows and changes their
     * icons, labels and visibility.
     */
    private View viewPublish;
    /**
     * Filled from the server response. The counters below it are handed to other screens as
     * extras.
     */
    private int applyStatus;
    private int videoNum;
    private int collectVideoNum;
    private int artLevyNum;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }


    @Override
    protected void initView() {
        // Created here, before any click or refresh can call the methods that use them.
        intent = new Intent();
        gson = new Gson();
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        spUtilsInfo = SPUtils.getInstance("userInfo");
        spUtils = SPUtils.getInstance("mine_user_info");
        // Registers for LoginBean events. onDestroy unregisters, so the bus stops holding the
        // fragment.
        EventBus.getDefault().register(this);
        // Without a token no request is made, so the spinner is stopped here. Otherwise the
        // success and error callbacks in requestData clear it.
        swipeLayout.setOnRefreshListener(() -> {
            token = spUtilsInfo.getString("token");
            initSP();
            if (!TextUtils.isEmpty(token)) {
                requestData();
            } else {
                swipeLayout.setRefreshing(false);
            }
        });
        // Builds both dialogs once at start-up. The add button builds them again later.
        initDialog();
        // Dark mode only changes the background behind the header.
        if (isDarkMode()) {
            rlBg.setBackgroundResource(R.color.color_121212);
        }

    }

    /**
     * Creates the single-button login-expired dialog and the bottom publish sheet. Each call
     * replaces both objects, so a listener set on an earlier cancelDialog does not carry over.
     */
    private void initDialog() {
        cancelDialog = new CancelDialog(getContext());
        cancelDialog.setSingle(true).setPositive("去登录").setTitle("登录失效,请重新登录");
        // Inflated with no parent, again before each show of the sheet, so initClickDialog starts
        // from the layout's own entries for the identity stored at that moment.
        viewPublish = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fabu_more, null);
        // The sheet wraps viewPublish and appears at the bottom edge. initClickDialog is what
        // fills in and shows its content.
        customDialog = new CustomDialog(getContext(), viewPublish, Gravity.BOTTOM);

    }


    @Override
    public void onVisible() {
        super.onVisible();
        isVisibleToUser = true;
        token = spUtilsInfo.getString("token");
        initSP();
        if (!TextUtils.isEmpty(token)) {
            requestData();

        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        isVisibleToUser = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginToken(LoginBean iconData) {
        bean = iconData;
        if (isVisibleToUser) {
            if ("2".equals(iconData.isLogon)) {
                if (!TextUtils.isEmpty(spUtilsInfo.getString("token"))) {
                    initDialogClick();
                }
            }

        }

    }

    /**
     * Copies the cached profile fields into this class and repaints the name, description, avatar
     * and identity panels without touching the network. It runs before requestData, so the header
     * shows the last known state while the request is in flight.
     */
    private void initSP() {
        phone = spUtilsInfo.getString("phone");
        headUrl = spUtilsInfo.getString("headPic");
        // Loads the stored avatar URL with a circle crop. The default head image is shown while
        // loading or when no picture is set.
        Glide.with(getContext()).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
        identityType = spUtilsInfo.getString("identityType");
        // The cached identity is applied first. requestData applies the server value again once
        // the response arrives.
        idType();
        nickName = spUtilsInfo.getString("nickName");
        realName = spUtilsInfo.getString("realName");
        sex = spUtilsInfo.getInt("sex", 0);
        userId = spUtilsInfo.getString("uid");
        provinceCode = spUtilsInfo.getString("provinceCode");
        provinceName = spUtilsInfo.getString("provinceName");
        cityCode = spUtilsInfo.getString("cityCode");
        cityName = spUtilsInfo.getString("cityName");
        countyCode = spUtilsInfo.getString("countyCode");
        countyName = spUtilsInfo.getString("countyName");
        jobCode = spUtilsInfo.getString("jobCode");
        jobName = spUtilsInfo.getString("jobName");
        location = spUtilsInfo.getString("location");
        tvName.setText(nickName);


        // Maps the stored code 0, 1 or 2 to the three Chinese labels. Any other code leaves sexN
        // holding whatever it held before.
        if (sex == 0) {
            sexN = "保密";

        } else if (sex == 1) {
            sexN = "男";

        } else if (sex == 2) {
            sexN = "女";

        }
        // Falls back to the province when no city is stored. For example, job "X", sex 1 and an
        // empty city with province "P" give "X  男  P".
        if (TextUtils.isEmpty(cityName)) {
            cityName = provinceName;
        }

        tvDescription.setText(jobName + "  " + sexN + "  " + cityName);

    }

    /**
     * Treats identityType as a string that may hold "1", "2" or both, and tests it with contains.
     * Both present gives a 260dp header with rlAuthTwo. Only "1" or only "2" gives a 230dp header
     * with rlAuthOne. Empty or "0" gives a 216dp header with the rlAuthTo entry.
     */
    private void idType() {
        // The same LayoutParams object is changed and then passed back with setLayoutParams, so
        // the new height takes effect.
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        if (!TextUtils.isEmpty(identityType) && !identityType.equals("0")) {
            if (!TextUtils.isEmpty(identityType)) {
                rlAuthTo.setVisibility(View.GONE);
                ivMineHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
                ivAuth.setVisibility(View.VISIBLE);
                // The combined check must come first, because a value such as "1,2" also passes
                // each single contains test.
                if (identityType.contains("1") && identityType.contains("2")) {
                    layoutParams.height = SizeUtils.dp2px(260);
                    ivBg.setLayoutParams(layoutParams);
                    llAuthAuthMore.setVisibility(View.INVISIBLE);
                    rlAuthTwo.setVisibility(View.VISIBLE);
                    rlAuthOne.setVisibility(View.GONE);
                } else if (identityType.contains("1")) {
                    layoutParams.height = SizeUtils.dp2px(230);
                    ivBg.setLayoutParams(layoutParams);
                    llAuthAuthMore.setVisibility(View.VISIBLE);
                    rlAuthTwo.setVisibility(View.GONE);
                    rlAuthOne.setVisibility(View.VISIBLE);
                    llAutoOneThree.setVisibility(View.VISIBLE);
                } else if (identityType.contains("2")) {
                    layoutParams.height = SizeUtils.dp2px(230);
                    ivBg.setLayoutParams(layoutParams);
                    llAuthAuthMore.setVisibility(View.VISIBLE);
                    rlAuthOne.setVisibility(View.VISIBLE);
                    rlAuthTwo.setVisibility(View.GONE);
                    ivAuthOne.setImageResource(R.mipmap.iv_auth_record);
                    tvAuthOne.setText("认证项目人");
                    ivAuthOneOne.setImageResource(R.mipmap.iv_auth_project);
                    tvAuthOneOne.setText("我的项目");
                    ivAuthOneTwo.setImageResource(R.mipmap.iv_auth_project_report);
                    tvAuthOneTwo.setText("项目报备");
                    llAutoOneThree.setVisibility(View.INVISIBLE);

                }

            }

        } else {
            layoutParams.height = SizeUtils.dp2px(216);
            ivBg.setLayoutParams(layoutParams);
            rlAuthTo.setVisibility(View.VISIBLE);
            ivMineHead.setBackgroundResource(R.drawable.shape_ffffff_oval);
            ivAuth.setVisibility(View.GONE);
            rlAuthOne.setVisibility(View.GONE);
            rlAuthTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the listener and shows the login-expired dialog. The positive button dismisses it
     * and opens the login screen, and the negative button does nothing.
     */
    private void initDialogClick() {
        cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                cancelDialog.dismiss();
                login();
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show();
    }

    /**
     * Fetches the user's summary from HttpApi.mineInfo. On success it updates the identity, the
     * counters and the cached counts. On error it only stops the refresh spinner.
     */
    private void requestData() {
        OkGo.<BaseEntity<UserInfoModel.DataBean>>get(HttpApi.mineInfo)
                .execute(new JsonCallback<BaseEntity<UserInfoModel.DataBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<UserInfoModel.DataBean>> response) {
                        //此处解析对象
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A missing body or data returns early, which leaves the previous counts
                        // and identity on screen.
                        if (response.body() == null || response.body().data == null) {
                            return;
                        } else {

                            dataBean = response.body().data;
                            userId = dataBean.getUserId();
                            artist = dataBean.isArtist();
                            identityType = dataBean.getIdentityType();
                            // Persisted before the sheet is built, because initClickDialog reads
                            // the identity from the preferences rather than from this field.
                            spUtilsInfo.put("identityType", identityType);
                            idType();
                            applyStatus = dataBean.getApplyStatus();
                            realName = dataBean.getRealName();
                            videoNum = dataBean.getPushVideoNum();
                            collectVideoNum = dataBean.getCollectVideoNum();
                            tvFansNum.setText("" + dataBean.getFansNum());
                            // The collect counter shows the concern count, and that value is
                            // cached under "collectNum".
                            tvCollectNum.setText("" + dataBean.getConcernNum());
                            // The works counter is the sum of two server counts. For example,
                            // moodNum 3 and originalNum 4 display "7".
                            tvWorksNum.setText("" + (dataBean.getMoodNum() + dataBean.getOriginalNum()));
                            spUtils.put("fansNum", "" + dataBean.getFansNum());
                            spUtils.put("collectNum", "" + dataBean.getConcernNum());
                            spUtils.put("workNum", "" + (dataBean.getMoodNum() + dataBean.getOriginalNum()));
                            artLevyNum = dataBean.getArtLevyNum();

                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<UserInfoModel.DataBean>> response) {
                        // Runs the base callback's error handling first, then stops the spinner in
                        // the same way as on success.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     * Clears the visibility flag first so later LoginBean events cannot stack another dialog while
     * the login screen is open. onVisible sets the flag again when the tab returns.
     */
    private void login() {
        isVisibleToUser = false;
        intent.setClass(getContext(), LoginActivity.class);
        // Passes the base fragment's mTag to the login screen as "tag".
        intent.putExtra("tag", mTag);
        startActivity(intent);
    }

    @OnClick({R.id.tv_name, R.id.tv_description, R.id.iv_mine_head, R.id.ll_info, R.id.ll_works, R.id.ll_mine_fabu, R.id
            .ll_collect, R.id.ll_fans, R.id.tv_home_page, R.id.ll_recommend, R.id.ll_collect_to, R.id.ll_fans_to, R
            .id.ll_feedback, R.id.ll_system_settings, R.id.iv_mine_add_fabu, R.id.ll_auth_record, R.id
            .ll_auth_works, R.id.ll_auth_exhibition, R.id.rl_auth_to, R.id.ll_auth_more, R.id.ll_auto_one_one, R.id
            .ll_auto_one_two, R.id.ll_auto_one_three, R.id.ll_project_report, R.id.ll_project, R.id.ll_activity,
            R.id.ll_more_entry})
    public void onViewClicked(View view) {
        // Every id in the OnClick list arrives here. Ids with no case, such as ll_more_entry, do
        // nothing.
        switch (view.getId()) {
            // The four header views share the basic-info launch.
            case R.id.tv_name:
            case R.id.tv_description:
            case R.id.iv_mine_head:
            case R.id.ll_info:
                intent.setClass(getContext(), BasicInfoActivity.class);
                intent.putExtra("headUrl", headUrl);
                intent.putExtra("nickName", nickName);
                intent.putExtra("artist", artist);
                intent.putExtra("realName", realName);
                intent.putExtra("sex", sex);
                // Empty names become "" and empty region codes become "0". The fields themselves
                // are overwritten, so later launches also see these defaults.
                if (TextUtils.isEmpty(provinceName)) {
                    provinceName = "";
                }
                intent.putExtra("provinceName", provinceName);
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "";
                }
                intent.putExtra("cityName", cityName);
                if (TextUtils.isEmpty(countyName)) {
                    countyName = "";
                }
                intent.putExtra("countyName", countyName);
                if (TextUtils.isEmpty(provinceCode)) {
                    provinceCode = "0";
                }
                intent.putExtra("provinceCode", provinceCode);
                if (TextUtils.isEmpty(cityCode)) {
                    cityCode = "0";
                }
                intent.putExtra("cityCode", cityCode);
                if (TextUtils.isEmpty(countyCode)) {
                    countyCode = "0";
                }
                intent.putExtra("countyCode", countyCode);
                intent.putExtra("jobName", jobName);
                intent.putExtra("jobCode", jobCode);
                intent.putExtra("artist", artist);
                startActivity(intent);
                break;
            // Same target and extras as ll_mine_fabu below.
            case R.id.ll_works:
                intent.setClass(getContext(), MineFabuActivity.class);
                intent.putExtra("art", artist);
                intent.putExtra("videoNum", videoNum);
                intent.putExtra("artLevyNum", artLevyNum);
                startActivity(intent);
                break;
            // The two follow-list entries open the same screen and differ only in seleType: 1
            // here, 2 for ll_fans, and 0 for ll_fans_to.
            case R.id.ll_collect:
                intent.setClass(getContext(), AttentionandFansActivity.class);
                intent.putExtra("seleType", 1);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent.setClass(getContext(), AttentionandFansActivity.class);
                intent.putExtra("seleType", 2);
                startActivity(intent);
                break;
            case R.id.ll_mine_fabu:
                intent.setClass(getContext(), MineFabuActivity.class);
                intent.putExtra("art", artist);
                intent.putExtra("videoNum", videoNum);
                intent.putExtra("artLevyNum", artLevyNum);
                startActivity(intent);
                break;
            case R.id.ll_collect_to:
                intent.setClass(getContext(), MineFavoriteActivity.class);
                intent.putExtra("collectVideoNum", collectVideoNum);
                startActivity(intent);
                break;
            case R.id.ll_fans_to:
                intent.setClass(getContext(), AttentionandFansActivity.class);
                intent.putExtra("seleType", 0);
                startActivity(intent);
                break;
            case R.id.ll_recommend:
                intent.setClass(getContext(), MineRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent.setClass(getContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_activity:
                intent.setClass(getContext(), MineActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.ll_system_settings:
                intent.setClass(getContext(), MinesystemActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            // Rebuilds the sheet before filling it, so entries added for an earlier identity are
            // not left in place.
            case R.id.iv_mine_add_fabu:
                initDialog();//新的布局，不留上一个身份的入口
                initClickDialog(viewPublish);
                break;
            case R.id.ll_auth_record:
                intent.setClass(getContext(), MineResumeActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("userId", userId);
                intent.putExtra("artist", artist);
                startActivity(intent);
                break;
            case R.id.ll_auth_works:
                intent.setClass(getContext(), ShowreelCloudActivity.class);
                intent.putExtra("addPro", false);
                startActivity(intent);
                break;
            case R.id.ll_auth_exhibition:
                intent.setClass(getContext(), MineZhanLanActivity.class);
                startActivity(intent);
                break;
            // Opens the same screen as ll_auth_more, but without the identityType extra.
            case R.id.rl_auth_to:
                intent.setClass(getContext(), ProjectAuthPeopleActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home_page:
                intent.setClass(getContext(), UserHomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_auth_more:
                intent.setClass(getContext(), ProjectAuthPeopleActivity.class);
                intent.putExtra("identityType", identityType);
                startActivity(intent);
                break;
            // Chooses the target by exact match. "1" opens the resume screen and "2" opens the
            // project center. Any other value, including a combined one, does nothing.
            case R.id.ll_auto_one_one:
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), MineResumeActivity.class);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("userId", userId);
                    intent.putExtra("artist", artist);
                    startActivity(intent);
                } else if (identityType.equals("2")) {
                    intent.setClass(getContext(), MyProjcetCenterActivity.class);
                    startActivity(intent);
                }
                break;
            // "1" opens the showreel with addPro false, and "2" opens the first project-report
            // step.
            case R.id.ll_auto_one_two:
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), ShowreelCloudActivity.class);
                    intent.putExtra("addPro", false);
                    startActivity(intent);
                } else if (identityType.equals("2")) {
                    intent.setClass(getContext(), ProjectReportFirstActivity.class);
                    startActivity(intent);
                }
                break;
            // Only an exact "1" opens the exhibition screen. For "2" this slot is set invisible by
            // idType.
            case R.id.ll_auto_one_three:
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), MineZhanLanActivity.class);

                    startActivity(intent);
                }
                break;
            case R.id.ll_project_report:
                intent.setClass(getContext(), ProjectReportFirstActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_project:
                intent.setClass(getContext(), MyProjcetCenterActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Fills the rebuilt sheet from the identity stored in the preferences. The local variable
     * hides the field of the same name.
     */
    private void initClickDialog(View view) {
        String identityType = spUtilsInfo.getString("identityType");
        ImageView ivFirst = view.findViewById(R.id.iv_first);
        ImageView ivTwo = view.findViewById(R.id.iv_two);
        ImageView ivThree = view.findViewById(R.id.iv_three);
        ImageView ivPublishCancel = view.findViewById(R.id.iv_publish_cancel);
        TextView tvFirst = view.findViewById(R.id.tv_first);
        TextView tvTwo = view.findViewById(R.id.tv_two);
        TextView tvThree = view.findViewById(R.id.tv_three);
        LinearLayout llFirst = view.findViewById(R.id.ll_first);
        LinearLayout llTwo = view.findViewById(R.id.ll_two);
        LinearLayout llThree = view.findViewById(R.id.ll_three);
        LinearLayout llFour = view.findViewById(R.id.ll_four);
        LinearLayout llSecond = view.findViewById(R.id.ll_second);
        // An exact "1" gives article, share and collect. An exact "2" relabels the three slots as
        // share, collect and report. A value holding both digits also shows the second row with a
        // report entry. Empty or "0" offers share and collect only. Any other value shows the
        // layout's entries with no listeners attached.
        if (!TextUtils.isEmpty(identityType) && !identityType.equals("0")) {
            // The exact checks run before the combined one, so a value of "1" or "2" alone never
            // shows the second row.
            if (identityType.equals("1")) {
                llSecond.setVisibility(View.GONE);
                llFirst.setOnClickListener(v -> toArticle());
                llTwo.setOnClickListener(v -> toShare());
                llThree.setOnClickListener(v -> toCollect());
            } else if (identityType.equals("2")) {
                llSecond.setVisibility(View.GONE);
                ivFirst.setImageResource(R.mipmap.iv_art_share);
                tvFirst.setText("艺术分享");


                ivTwo.setImageResource(R.mipmap.iv_collect_art);
                tvTwo.setText("征集艺术品");
                ivThree.setImageResource(R.mipmap.iv_project_report);
                tvThree.setText("项目报备");
                llFirst.setOnClickListener(v -> toShare());
                llTwo.setOnClickListener(v -> toCollect());
                llThree.setOnClickListener(v -> toReport());
            } else if (identityType.contains("1") && identityType.contains("2")) {
                llSecond.setVisibility(View.VISIBLE);
                llFirst.setOnClickListener(v -> toArticle());
                llTwo.setOnClickListener(v -> toShare());
                llThree.setOnClickListener(v -> toCollect());
                llFour.setOnClickListener(v -> toReport());
            }
        } else {
            llSecond.setVisibility(View.GONE);
            ivFirst.setImageResource(R.mipmap.iv_art_share);
            tvFirst.setText("艺术分享");
            ivTwo.setImageResource(R.mipmap.iv_collect_art);
            tvTwo.setText("征集艺术品");
            // The third slot is made invisible rather than gone, so the remaining two keep their
            // positions.
            llThree.setVisibility(View.INVISIBLE);
            llFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toShare();
                }
            });
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCollect();

                }
            });
        }
        // Closes the sheet without launching anything.
        ivPublishCancel.setOnClickListener(v -> {
            customDialog.dismiss();
        });
        // Shown only after every listener is attached, so no entry is tappable before it has a
        // handler.
        customDialog.show();
    }

    /**
     * Dismisses the sheet before launching, so it is not still open when the user comes back. The
     * other three launch helpers follow the same order.
     */
    private void toReport() {
        customDialog.dismiss();
        intent.setClass(getContext(), ProjectReportFirstActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the original-article screen. The sheet offers it only for identities that include "1".
     */
    private void toArticle() {
        customDialog.dismiss();
        intent.setClass(getContext(), OriginaArtActivity.class);
        startActivity(intent);

    }

    /**
     * Offered for every identity, in the second or third slot.
     */
    private void toCollect() {
        customDialog.dismiss();
        intent.setClass(getContext(), CollectArtActivity.class);
        startActivity(intent);
    }

    /**
     * Offered for every identity, in the first or second slot.
     */
    private void toShare() {
        customDialog.dismiss();
        intent.setClass(getContext(), ShareArtActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
