/*
 * Runs the app's main screen: a bottom bar of four tabs swaps HomeFragment, CirclesFragment,
 * MessFragment and MineFragment inside fl_layout, and a publish button opens a bottom dialog. A
 * tab switch uses one FragmentTransaction that hides every fragment created so far, then adds the
 * chosen one under a fixed tag ("home", "circle", "mess", "mine") or shows it again, while
 * curIndex, the Lottie icons and the label colors follow the selected tab. The message tab, the
 * mine tab and the publish button need a token in the "userInfo" preferences; without one they
 * open LoginActivity. With a token, the publish button asks the server for the user's identity
 * type, and that type decides which entries the publish dialog shows. EventBus posts can also
 * switch tabs, curIndex survives recreation through the saved state, and the back key needs two
 * presses within two seconds to end the process.
 */
package com.example.lenovo.weart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.InfoByTokenModel;
import com.example.lenovo.weart.bean.UpdateModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.CircleTopEvent;
import com.example.lenovo.weart.eventbean.HomeRefreshEvent;
import com.example.lenovo.weart.eventbean.MainStateBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.CirclesFragment;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.example.lenovo.weart.tabfragments.MessFragment;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginaArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @BindView(R.id.ll_tab_find)
    LinearLayout llTabFind;
    @BindView(R.id.ll_tab_mess)
    LinearLayout llTabMess;
    @BindView(R.id.iv_red_hot) //未使用
            ImageView ivRedHot;
    @BindView(R.id.ll_tab_mine)
    LinearLayout llTabMine;
    @BindView(R.id.ll_tab_fabu)
    LinearLayout llTabFabu;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;
    @BindView(R.id.tv_tab_mess)
    TextView tvTabMess;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.iv_tab_fabu)
    ImageView ivTabFabu;//风格二时显示
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Used only by onViewClicked; selectHome opens its own local transaction instead.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction transaction;
    /**
     * Each tab fragment stays null until its tab is first opened, and hideFragment skips null
     * ones; after recreation onCreate refills them from the FragmentManager by tag.
     */
    private HomeFragment homeFragment;
    private CirclesFragment circlesFragment;
    private MessFragment messFragment;
    private MineFragment mineNewFragment;
    /**
     * One Intent is reused by every navigation. setClass changes only the target, so extras that
     * login puts on it stay on it for later launches from the publish dialog.
     */
    private Intent intent;
    /**
     * Preferences file read for "token" and "identityType" and written with the identity type
     * returned by the server.
     */
    private SPUtils spUtilsUserInfo;
    private String token;
    private CancelDialog cancelDialog;//登录失效提示
    private CustomDialog customDialog;
    /**
     * Labels in tab order: 0 home, 1 find, 2 message, 3 mine. An index into this array therefore
     * matches curIndex.
     */
    private TextView[] text;
    /**
     * The fragment last shown; onViewClicked compares it with the tapped tab's fragment to detect
     * a repeat tap.
     */
    private Fragment currentFragment;
    /**
     * Root of the inflated publish layout that initClickDialog fills; initDialog replaces it each
     * time it inflates a new one.
     */
    private View viewPublish;
    private long mExitTime = 0; // 在时间内连续两次退出
    /**
     * Selected tab, 0 to 3, kept through onSaveInstanceState under "tag"; the click handlers also
     * read it to know which icon to turn off.
     */
    private int curIndex = 0;
    /**
     * Time of the last home tap made while home was already showing, used for the 1000 ms
     * double-tap refresh.
     */
    private long clickTime = 0L;
    /**
     * Stays -1 unless onCreate restores a saved tab index.
     */
    private int indexTag = -1;
    /**
     * "1" selects static image icons and a bar without the center publish image; any other value
     * uses Lottie on/off animations. It is read once in initView.
     */
    private String theme;
    @BindView(R.id.lottie_tab_home)
    LottieAnimationView lottieTabHome;
    @BindView(R.id.lottie_tab_find)
    LottieAnimationView lottieTabFind;
    @BindView(R.id.lottie_tab_mess)
    LottieAnimationView lottieTabMess;
    @BindView(R.id.lottie_tab_mine)
    LottieAnimationView lottieTabMine;
    private Gson gson;

    @Override
    protected void initView() {
        // Built first because selectHome and onViewClicked index it by tab position.
        text = new TextView[]{tvTabHome, tvTabFind, tvTabMess, tvTabMine};
        // Needed for getMainStateBean to receive MainStateBean posts; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
        intent = new Intent();
        spUtilsUserInfo = SPUtils.getInstance("userInfo");//用户基本信息
        spUtilsUserInfo.remove("time");
        gson = new Gson();
        // Read once here, so a later change to this preference does not affect this activity until
        // initView runs again.
        theme = SPUtils.getInstance("styleTheme").getString("styleTheme");
        if (theme.equals("1")) {
            lin.setBackgroundResource(R.mipmap.iv_home_bottom_avigation_bg_style);
            ivTabFabu.setVisibility(View.GONE);
        } else {
            lin.setBackgroundResource(R.mipmap.iv_home_bottom_avigation_bg);
            ivTabFabu.setVisibility(View.VISIBLE);
        }
        lottieTabHome.setRenderMode(RenderMode.SOFTWARE);
        lottieTabFind.setRenderMode(RenderMode.SOFTWARE);
        lottieTabMess.setRenderMode(RenderMode.SOFTWARE);
        lottieTabMine.setRenderMode(RenderMode.SOFTWARE);
        //控件点击
        initClick();
        // Must run before any publish tap, because initClickDialog uses viewPublish and
        // customDialog, which this call creates.
        initDialog();
        //动态版本更新
        initUpdate();

    }

    /**
     * Wires the re-login dialog's buttons and then shows it. Only the positive button acts: it
     * closes the dialog and opens LoginActivity with the tab currently in view.
     */
    private void initDialogClick() {
        cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                cancelDialog.dismiss();
                //跳转登录
                login();
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show();
    }

    /*版本更新*/
    private void initUpdate() {
        // Sends the installed version name with type "2". onSuccess acts only when the response,
        // its body and its data are all non-null; otherwise no update prompt appears.
        OkGo.<UpdateModel>get(HttpApi.versionInfo)
                .params("versionNum", AppUtils.getAppVersionName())//版本号
                .params("type", "2")
                .execute(new JsonCallback<UpdateModel>(MainActivity.this) {
                    @Override
                    public void onSuccess(Response<UpdateModel> response) {
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            UpdateModel.DataBean data = response.body().getData();
                            String androidDownUrl = data.getAndroidDownUrl();//下载的url
                            int androidIsForce1 = data.getAndroidIsForce();//是否强制
                            // Maps the server flag to the updater flag. A 0 stops here with no
                            // prompt, a 2 becomes 0 for an optional update, and any other value is
                            // passed on unchanged. For example, a server value of 2 gives
                            // setForceUpdateFlag(0), and a value of 1 gives setForceUpdateFlag(1).
                            if (androidIsForce1 == 0) {//为0时不提示更新
                                return;
                            }
                            int androidIsForce = 0;
                            if (androidIsForce1 == 2) {
                                androidIsForce = 0;//非强制更
                            } else {
                                androidIsForce = androidIsForce1;
                            }
                            String androidVerName = data.getAndroidVerName();//更新title
                            String androidDes = data.getAndroidDes();//更新内容
                            int androidVerCode = data.getAndroidVerCode();//更新的版本号
                            // Set on the shared updater config before checkUpdate, so the prompt
                            // uses this UI style.
                            AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(302);
                            // Carries the server's download URL, version code, version name,
                            // mapped flag and notes into the request passed to checkUpdate below.
                            DownloadInfo downloadInfo = new DownloadInfo()
                                    .setApkUrl(androidDownUrl)//下载地址
                                    .setProdVersionCode(androidVerCode)//最新的版本号
                                    .setProdVersionName(androidVerName)//最新的版本名称
                                    .setForceUpdateFlag(androidIsForce)//是否强制更新
                                    .setUpdateLog(androidDes);
                            //检查更新，有新版本会自动弹出更新页面提示用户
                            AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
                        }
                    }
                });
    }

    /**
     * Rebuilds the re-login dialog on every call, then builds a fresh publish dialog unless one is
     * showing.
     */
    private void initDialog() {
        cancelDialog = new CancelDialog(this);
        cancelDialog
                .setSingle(true)//单个
                .setPositive("去登录")
                .setTitle("登录失效,请重新登录");
        // While the publish dialog is showing, it and its viewPublish are kept, so a repeated call
        // never replaces a visible dialog.
        if (customDialog != null && customDialog.isShowing()) {
            return;
        }
        // A new inflation gives initClickDialog the layout's own icons, texts, visibilities and no
        // listeners, so nothing set for an earlier identity type carries over. The layout is
        // inflated without a parent because CustomDialog receives it as its content.
        viewPublish = LayoutInflater.from(this).inflate(R.layout.dialog_fabu_more, null);
        //布局所在的view，动画，位置
        customDialog = new CustomDialog(this, viewPublish, Gravity.BOTTOM);
    }

    /**
     * Checks the stored token with the server. The result either shows the re-login dialog or
     * refreshes identityType and opens the publish dialog; tag(this) marks the request with this
     * activity.
     */
    private void userInfoByToken() {
        OkGo.<String>get(HttpApi.userInfoByToken).tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body arrives as a raw String and is parsed here into
                        // InfoByTokenModel, so status, code and data are all read from one object.
                        InfoByTokenModel infoByTokenModel = gson.fromJson(response.body(), InfoByTokenModel.class);
                        int code = infoByTokenModel.getCode();
                        int status = infoByTokenModel.getStatus();
                        //	10008  token不存在或失效 10009token验证失败或已失效 
                        //10011用户不存在
                        if (status == 0 && (code == 10008 || code == 10009 || code == 10011)) {//失效弹窗提示
                            initDialogClick();
                        } else {
                            InfoByTokenModel.DataBean data = infoByTokenModel.getData();
                            if (data != null) {
                                String identityType = data.getIdentityType();
                                // Stored before the dialog is built because initClickDialog reads
                                // identityType back from preferences, not from data.
                                spUtilsUserInfo.put("identityType", identityType);
                                // Order matters: initDialog first replaces viewPublish and
                                // customDialog, then initClickDialog fills that new view and shows
                                // it.
                                initDialog();//新的布局，不留上一个身份的入口
                                initClickDialog(viewPublish);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Configures the publish layout for the stored identity type, wires each visible entry to one
     * target screen, then shows customDialog. The view passed in must be the viewPublish attached
     * to customDialog, or the changes land on a view the dialog does not show.
     */
    private void initClickDialog(View view) {
        String identityType = spUtilsUserInfo.getString("identityType");
        ImageView ivFirst = view.findViewById(R.id.iv_first);//艺术品分享
        ImageView ivTwo = view.findViewById(R.id.iv_two);//征集作品
        ImageView ivThree = view.findViewById(R.id.iv_three);//项目报备

        ImageView ivPublishCancel = view.findViewById(R.id.iv_publish_cancel); //取消
        TextView tvFirst = view.findViewById(R.id.tv_first);//文字
        TextView tvTwo = view.findViewById(R.id.tv_two);
        TextView tvThree = view.findViewById(R.id.tv_three);

        LinearLayout llFirst = view.findViewById(R.id.ll_first);
        LinearLayout llTwo = view.findViewById(R.id.ll_two);
        LinearLayout llThree = view.findViewById(R.id.ll_three);
        LinearLayout llFour = view.findViewById(R.id.ll_four); //项目报备
        LinearLayout llSecond = view.findViewById(R.id.ll_second); //第二行
        // userInfoByToken inflates a fresh viewPublish before each call, so the "1" and "1,2"
        // branches keep the layout's own icons and texts. The exact "1" and "2" checks come before
        // the contains check, so a value such as "1,2" reaches the four-entry branch. Any other
        // value (e.g. "3") sets nothing here, and the dialog shows the layout as it is.
        if (TextUtils.isEmpty(identityType)||identityType.equals("0")) {//未申请，艺术品分享和征集入口
            llSecond.setVisibility(View.GONE);//第二行隐藏
            ivFirst.setImageResource(R.mipmap.iv_art_share);
            tvFirst.setText("艺术分享");
            ivTwo.setImageResource(R.mipmap.iv_collect_art);
            tvTwo.setText("征集艺术品");
            // INVISIBLE keeps the third slot's space, unlike GONE, so the two shown entries stay
            // in the positions they hold in the three-entry layouts. llThree gets no listener in
            // this branch.
            llThree.setVisibility(View.INVISIBLE);
            llFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//艺术品分享
                    toShare();
                }
            });
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//征集
                    toCollect();
                }
            });
        }else if (identityType.equals("1")) {//原创作品、艺术品分享、征集
            llSecond.setVisibility(View.GONE);//第二行隐藏
            llFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//原创作品
                    toArticle();
                }
            });
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//艺术品分享
                    toShare();
                }
            });
            llThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//征集
                    toCollect();
                }
            });
        } else if (identityType.equals("2")) {//艺术品分享、征集、报备
            llSecond.setVisibility(View.GONE);//第二行隐藏
            ivFirst.setImageResource(R.mipmap.iv_art_share);
            tvFirst.setText("艺术分享");
            ivTwo.setImageResource(R.mipmap.iv_collect_art);
            tvTwo.setText("征集艺术品");
            ivThree.setImageResource(R.mipmap.iv_project_report);
            tvThree.setText("项目报备");
            llFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//艺术品分享
                    toShare();
                }
            });
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCollect();
                }
            });
            llThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //报备
                    toReport();
                }
            });
        } else if (identityType.contains("1") && identityType.contains("2")) {//1,2
            llSecond.setVisibility(View.VISIBLE);//第二行显示
            llFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toArticle();
                }
            });
            llTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShare();
                }
            });
            llThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCollect();
                }
            });
            llFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport();
                }
            });
        }

        // Wired for every identity type, including values that match none of the branches above.
        ivPublishCancel.setOnClickListener(view1 -> customDialog.dismiss());

        customDialog.show();
    }

    /**
     * Each to* helper closes the publish dialog before starting its screen, so the dialog is
     * already gone when the user comes back.
     */
    private void toReport() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, ProjectReportFirstActivity.class);
        startActivity(intent);
    }

    private void toArticle() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, OriginaArtActivity.class);
        startActivity(intent);
    }

    private void toCollect() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, CollectArtActivity.class);
        startActivity(intent);
    }

    private void toShare() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, ShareArtActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "tag", the key onCreate reads back on recreation.
        outState.putInt("tag", curIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved tab is restored instead of starting at home; the cast unboxes
        // the stored Integer.
        if (savedInstanceState != null) {
            indexTag = (int) savedInstanceState.get("tag");//取状态
            curIndex = indexTag;
            // The FragmentManager re-created every tab added before, so hideFragment hides them all
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = (HomeFragment) fm.findFragmentByTag("home");
            circlesFragment = (CirclesFragment) fm.findFragmentByTag("circle");
            messFragment = (MessFragment) fm.findFragmentByTag("mess");
            mineNewFragment = (MineFragment) fm.findFragmentByTag("mine");
            // selectHome reads theme, text and the Lottie views, so all of them must already be
            // set when this line runs.
            selectHome(curIndex);
        } else {
            // A first launch with no saved state always opens the home tab.
            initFragment();
        }
    }

    @Override
    protected void initData() {

    }

    private void initFragment() {
        selectHome(0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * Shows the tab at index from scratch. Every icon is reset to its off state and all created
     * fragments are hidden; then the chosen fragment is added or shown again, and its icon and
     * label are highlighted. Fragments are looked up by tag in the FragmentManager, not taken from
     * the fields, so this works right after recreation. An index outside 0 to 3 leaves all
     * fragments hidden and no label highlighted.
     */
    private void selectHome(int index) {
        curIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Theme "1" only swaps static images. Otherwise each tab plays its off animation, so all
        // four icons animate on every call.
        if (theme.equals("1")) {
            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
            lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
            lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
        } else {
            //重置所有
            lottieTabHome.setAnimation(R.raw.homepage_off);
            lottieTabHome.playAnimation();
            lottieTabFind.setAnimation(R.raw.found_off);
            lottieTabFind.playAnimation();
            lottieTabMess.setAnimation(R.raw.message_off);
            lottieTabMess.playAnimation();
            lottieTabMine.setAnimation(R.raw.mine_off);
            lottieTabMine.playAnimation();
        }
        hideFragment(transaction);
        switch (index) {
            case 0:
                // A missing tag means this is the first visit, so the fragment is created and
                // added under that tag; otherwise the existing instance is shown and stored back
                // in the field.
                if (fm.findFragmentByTag("home") == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_layout, homeFragment, "home");
                } else {
                    homeFragment = (HomeFragment) fm.findFragmentByTag("home");
                    transaction.show(homeFragment);
                }
                currentFragment = homeFragment;
                if (theme.equals("1")) {
                    lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_select);
                } else {
                    lottieTabHome.setAnimation(R.raw.homepage_on);//首页
                    lottieTabHome.playAnimation();
                }
                break;
            case 1:
                if (fm.findFragmentByTag("circle") == null) {
                    circlesFragment = new CirclesFragment();
                    transaction.add(R.id.fl_layout, circlesFragment, "circle");
                } else {
                    circlesFragment = (CirclesFragment) fm.findFragmentByTag("circle");
                    transaction.show(circlesFragment);
                }
                currentFragment = circlesFragment;
                if (theme.equals("1")) {
                    lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_select);
                } else {
                    lottieTabFind.setAnimation(R.raw.found_on);//发现
                    lottieTabFind.playAnimation();
                }
                break;
            case 2:
                if (fm.findFragmentByTag("mess") == null) {
                    messFragment = new MessFragment();
                    transaction.add(R.id.fl_layout, messFragment, "mess");
                } else {
                    messFragment = (MessFragment) fm.findFragmentByTag("mess");
                    transaction.show(messFragment);
                }
                currentFragment = messFragment;
                if (theme.equals("1")) {
                    lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_select);
                } else {
                    lottieTabMess.setAnimation(R.raw.message_on);//消息
                    lottieTabMess.playAnimation();
                }
                break;
            case 3:
                if (fm.findFragmentByTag("mine") == null) {
                    mineNewFragment = new MineFragment();
                    transaction.add(R.id.fl_layout, mineNewFragment, "mine");
                } else {
                    mineNewFragment = (MineFragment) fm.findFragmentByTag("mine");
                    transaction.show(mineNewFragment);
                }
                currentFragment = mineNewFragment;
                if (theme.equals("1")) {
                    lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_select);
                } else {
                    lottieTabMine.setAnimation(R.raw.mine_on);//个人中心
                    lottieTabMine.playAnimation();
                }

                break;
        }
        // commitAllowingStateLoss does not throw when the activity's state is already saved,
        // unlike commit, but this change can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        // Every label is first set to gray, then only text[index] gets the selected color. For
        // example, index 2 highlights tvTabMess.
        for (int i = 0; i < text.length; i++) {
            text[i].setTextColor(getResources().getColor(R.color.color_B8B8B8));
            if (i == index) {
                text[i].setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
        }
    }

    /**
     * 跳转登录
     */
    private void login() {
        // The extras give LoginActivity the caller's simple class name ("MainActivity") and the
        // tab that was in view.
        intent.setClass(MainActivity.this, LoginActivity.class);   //页面跳转不同页面
        intent.putExtra("tag", getClass().getSimpleName());
        intent.putExtra("curIndex", curIndex); //跳转时记住页面
        startActivity(intent);
    }

    /**
     * 根据事件显示底部导航并切换页面
     *
     * @param mainStateBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainStateBean(MainStateBean mainStateBean) {
        // Every handled case shows the bottom bar. isClose "1" also moves to tab 0 or 1 when
        // isBackHome is "0" or "1" and leaves the tab unchanged otherwise, "0" always returns
        // home, and any other non-empty isClose is ignored. For example, isClose "1" with
        // isBackHome "1" calls selectHome(1).
        String isClose = mainStateBean.isClose;
        if (TextUtils.isEmpty(isClose)) {
            lin.setVisibility(View.VISIBLE);
        } else if ("1".equals(isClose)) {
            lin.setVisibility(View.VISIBLE);
            String isBackHome = mainStateBean.isBackHome;
            if ("0".equals(isBackHome)) {
                selectHome(0);
            } else if ("1".equals(isBackHome)) {
                selectHome(1);
            }
        } else if ("0".equals(isClose)) {
            lin.setVisibility(View.VISIBLE);
            selectHome(0);
        }
    }

    private void initClick() {
        llTabFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at tap time, so a login or logout elsewhere takes effect on
                // the next tap. An empty token goes straight to login with no server call.
                token = spUtilsUserInfo.getString("token");
                if (!TextUtils.isEmpty(token)) {//token不为空
                    userInfoByToken();
                } else {
                    //跳转登录
                    login();
                }

            }
        });
    }

    /**
     * Handles the four tab taps with one transaction. All created fragments are hidden first; then
     * each case turns off only the icon of the tab being left (taken from curIndex), turns on its
     * own icon, and adds or shows its fragment. Unlike selectHome, this relies on the fragment
     * fields rather than FragmentManager tags. The commit and the label coloring run once at the
     * end for every case.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_find, R.id.ll_tab_mess, R.id.ll_tab_mine})
    public void onViewClicked(View view) {
        //碎片管理类的开启事务管理
        supportFragmentManager = getSupportFragmentManager();
        //开启事务
        transaction = supportFragmentManager.beginTransaction();
        //先隐藏
        hideFragment(transaction);
        switch (view.getId()) {
            case R.id.ll_tab_home:
                //判断图片
                if (theme.equals("1")) {
                    // When curIndex is already 0, no other icon is turned off and the home icon is
                    // simply selected again.
                    if (curIndex == 1) {
                        lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                    } else if (curIndex == 2) {
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                    } else if (curIndex == 3) {
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                    }
                    lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_select);
                } else {
                    if (curIndex == 1) {
                        lottieTabFind.setAnimation(R.raw.found_off);
                        lottieTabFind.playAnimation();
                    } else if (curIndex == 2) {
                        lottieTabMess.setAnimation(R.raw.message_off);
                        lottieTabMess.playAnimation();
                    } else if (curIndex == 3) {
                        lottieTabMine.setAnimation(R.raw.mine_off);
                        lottieTabMine.playAnimation();
                    }
                    lottieTabHome.setAnimation(R.raw.homepage_on);//首页
                    lottieTabHome.playAnimation();
                }
                curIndex = 0;
                // Taken before currentFragment is reassigned, so the comparison below still sees
                // the fragment that was showing before this tap.
                long time = System.currentTimeMillis();
                //显示
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    //添加进入开启
                    transaction.add(R.id.fl_layout, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }

                // A refresh needs two taps less than 1000 ms apart while home is already current.
                // For example, with home showing and clickTime 0, a tap at 5000 ms only stores
                // 5000; a tap at 5600 ms gives 600 < 1000 and posts HomeRefreshEvent. clickTime
                // changes only on taps made while home was current.
                if (currentFragment == homeFragment) {
                    if (time - clickTime < 1000) {
                        //  当前显示的是HomeFragment,点击底部Hometab刷新首页
                        EventBus.getDefault().post(new HomeRefreshEvent(true));
                    }
                    clickTime = System.currentTimeMillis();
                }
                currentFragment = homeFragment;
                break;
            case R.id.ll_tab_find:
                if (theme.equals("1")) {
                    if (curIndex == 0) {
                        lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                    } else if (curIndex == 2) {
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                    } else if (curIndex == 3) {
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                    }
                    lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_select);
                } else {
                    if (curIndex == 0) {
                        lottieTabHome.setAnimation(R.raw.homepage_off);
                        lottieTabHome.playAnimation();
                    } else if (curIndex == 2) {
                        lottieTabMess.setAnimation(R.raw.message_off);
                        lottieTabMess.playAnimation();
                    } else if (curIndex == 3) {
                        lottieTabMine.setAnimation(R.raw.mine_off);
                        lottieTabMine.playAnimation();
                    }
                    lottieTabFind.setAnimation(R.raw.found_on);//发现
                    lottieTabFind.playAnimation();
                }
                curIndex = 1;
                //显示
                if (circlesFragment == null) {
                    circlesFragment = new CirclesFragment();
                    //添加进入开启
                    transaction.add(R.id.fl_layout, circlesFragment, "circle");
                } else {
                    transaction.show(circlesFragment);
                }

                // Any repeat tap on the find tab posts CircleTopEvent, with no time window.
                if (currentFragment == circlesFragment) {
                    //  当前显示的是发现fragment,点击底部发现tab 返回顶部
                    EventBus.getDefault().post(new CircleTopEvent());
                }

                //当前的界面赋值成需要显示的界面
                currentFragment = circlesFragment;
                break;
            case R.id.ll_tab_mess:
                // The message tab needs a stored token. The check runs before any icon or curIndex
                // change, so a refused tap leaves the icons as they were.
                token = spUtilsUserInfo.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    if (theme.equals("1")) {
                        if (curIndex == 0) {
                            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                        } else if (curIndex == 1) {
                            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                        } else if (curIndex == 3) {
                            lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                        }
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_select);
                    } else {
                        if (curIndex == 0) {
                            lottieTabHome.setAnimation(R.raw.homepage_off);
                            lottieTabHome.playAnimation();
                        } else if (curIndex == 1) {
                            lottieTabFind.setAnimation(R.raw.found_off);
                            lottieTabFind.playAnimation();
                        } else if (curIndex == 3) {
                            lottieTabMine.setAnimation(R.raw.mine_off);
                            lottieTabMine.playAnimation();
                        }
                        lottieTabMess.setAnimation(R.raw.message_on);//消息
                        lottieTabMess.playAnimation();
                    }
                    curIndex = 2;
                    //显示
                    if (messFragment == null) {
                        messFragment = new MessFragment();
                        //添加进入开启
                        transaction.add(R.id.fl_layout, messFragment, "mess");
                    } else {
                        transaction.show(messFragment);
                    }
                    //当前的界面赋值成需要显示的界面
                    currentFragment = messFragment;
                } else {
                    // Without a token, the hides queued above would leave nothing visible, so the
                    // tab that was showing is shown again before LoginActivity opens: circles for
                    // curIndex 1, home for 0. For any other curIndex, only curIndex becomes 0 and
                    // currentFragment is shown as it stands.
                    if (curIndex == 1) {
                        currentFragment = circlesFragment; //跳转到circlesFragment
                    } else if (curIndex == 0) {
                        currentFragment = homeFragment;
                    } else {
                        curIndex = 0;
                    }
                    transaction.show(currentFragment);
                    // login sends curIndex after the fallback above has set it.
                    login();
                }
                break;

            case R.id.ll_tab_mine:
                // Same token check and fallback as the message tab, with index 3 in place of 2.
                token = spUtilsUserInfo.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    if (theme.equals("1")) {
                        if (curIndex == 0) {
                            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                        } else if (curIndex == 1) {
                            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                        } else if (curIndex == 2) {
                            lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                        }
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_select);
                    } else {
                        if (curIndex == 0) {
                            lottieTabHome.setAnimation(R.raw.homepage_off);
                            lottieTabHome.playAnimation();
                        } else if (curIndex == 1) {
                            lottieTabFind.setAnimation(R.raw.found_off);
                            lottieTabFind.playAnimation();
                        } else if (curIndex == 2) {
                            lottieTabMess.setAnimation(R.raw.message_off);
                            lottieTabMess.playAnimation();
                        }
                        lottieTabMine.setAnimation(R.raw.mine_on);//个人中心
                        lottieTabMine.playAnimation();
                    }

                    curIndex = 3;
                    //显示
                    if (mineNewFragment == null) {
                        mineNewFragment = new MineFragment();
                        //添加进入开启
                        transaction.add(R.id.fl_layout, mineNewFragment, "mine");
                    } else {
                        transaction.show(mineNewFragment);
                    }
                    //当前的界面赋值成需要显示的界面
                    currentFragment = mineNewFragment;
                } else {
                    if (curIndex == 1) {
                        currentFragment = circlesFragment; //跳转到circlesFragment
                    } else if (curIndex == 0) {
                        currentFragment = homeFragment;
                    } else {
                        curIndex = 0;
                    }
                    transaction.show(currentFragment);
                    login();
                }
                break;
        }
        //提交任务
        transaction.commitAllowingStateLoss();
        // Uses curIndex rather than the tapped view, so after a refused message or mine tap the
        // label of the tab still showing stays highlighted.
        for (int i = 0; i < text.length; i++) {
            text[i].setTextColor(getResources().getColor(R.color.color_B8B8B8));
            if (i == curIndex) {
                text[i].setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
        }
    }


    /**
     * Queues a hide for each tab fragment created so far and skips those still null, so calling it
     * before any tab exists queues nothing.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (circlesFragment != null) {
            transaction.hide(circlesFragment);
        }
        if (messFragment != null) {
            transaction.hide(messFragment);
        }
        if (mineNewFragment != null) {
            transaction.hide(mineNewFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here; repeats from a held key, with
        // getRepeatCount above 0, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK // 按返回键
                && event.getRepeatCount() == 0) { // 防止一次点击执行两次
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 在时间内连续两次点击返回退出
    private void exitApp() {
        SPUtils urlUtil = SPUtils.getInstance("URL");
        // A press more than 2000 ms after the last recorded one only shows the warning and records
        // its time. For example, presses at 10000 ms and 11500 ms exit, while presses at 10000 ms
        // and 12500 ms each show the warning.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            if (urlUtil != null) {
                // The "URL" preferences lose IpUrl, H5Url and reStart on every warning press,
                // before any exit.
                urlUtil.remove("IpUrl");
                urlUtil.remove("H5Url");
                urlUtil.remove("reStart");
            }
            mExitTime = System.currentTimeMillis();
        } else {
            // finishActivity closes this screen, and System.exit(0) then ends the whole process.
            ActivityUtils.finishActivity(MainActivity.this);
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // Pairs with the register call in initView, so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
