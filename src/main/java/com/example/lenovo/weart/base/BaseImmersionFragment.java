/*
 * Base fragment that runs a fixed setup sequence for its subclasses and styles the status and
 * navigation bars through the ImmersionBar library. onAttach stores the host activity, and
 * onCreate runs initDataBeforeView before any view exists. onCreateView inflates the subclass
 * layout once and reuses it afterwards. onViewCreated binds ButterKnife, finds the toolbar,
 * adjusts it for display cutouts and then calls initView, setListener and initData in that order.
 * Bar styling is chosen by matching the runtime simple class name against known fragment names,
 * and the font colour follows the current night mode.
 */
package com.example.lenovo.weart.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;

//新版沉浸式状态栏
public abstract class BaseImmersionFragment extends ImmersionFragment {

    /**
     * Holds the simple class name of the concrete subclass, set in the constructor.
     * initImmersionBar compares it with literal names, so renaming a subclass quietly moves it to
     * the default styling branch.
     */
    protected String mTag;

    /**
     * Set in onAttach by casting the context, so the host must be an Activity or the cast throws
     * ClassCastException.
     */
    protected Activity mActivity;

    /**
     * Keeps the inflated layout across view recreation, so each onCreateView call returns the same
     * view tree.
     */
    protected View mRootView;
    /**
     * Looked up by R.id.toolbar in onViewCreated; it stays null for layouts without that id.
     */
    protected Toolbar toolbar;

    /**
     * Holds the ButterKnife binding made in onViewCreated. It stays null if no view was ever
     * created, which is the case onDestroy checks for.
     */
    private Unbinder unbinder;

    public BaseImmersionFragment() {
        mTag = this.getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is inflated, so overrides must not touch views or bound fields
        // here.
        initDataBeforeView(savedInstanceState);//框架的初始化
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // On the first call, attachToRoot is false, so the fragment machinery rather than the
            // inflater adds the view to the container.
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A cached view may still sit in an earlier parent. Detaching it first avoids the
            // IllegalStateException Android throws when a view that already has a parent is added
            // again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the subclass hooks below, so annotated fields are filled when
        // initView, setListener and initData run.
        unbinder = ButterKnife.bind(this, view);

        //定义 toolbar
        toolbar = view.findViewById(R.id.toolbar);

        // Depends on the toolbar found just above; calling it earlier would pass a null toolbar.
        fitsLayoutOverlap();//适配刘海屏

        // The hooks run in a fixed order: views are configured first, then listeners are attached,
        // then data is loaded.
        initView();
        setListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {//没有创建过视图时没有绑定
            unbinder.unbind();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the toolbar title-bar adjustment after a configuration change, using the
        // toolbar found in onViewCreated.
        fitsLayoutOverlap();//适配刘海屏
    }

    //新版沉浸式状态栏
    @Override
    public void initImmersionBar() {
        // Each branch builds an ImmersionBar for this fragment and applies it with init().
        // statusBarDarkFont(!isDarkMode()) gives dark text in light mode and light text in night
        // mode. For HomeFragment or its recommend child, the static HomeFragment.savePos is read
        // at call time: 1 gives an opaque background colour, and any other value gives a
        // transparent status bar.
        if ("HomeFragment".equals(mTag) || "HomeChildrenRecommendFragment".equals(mTag)) {//首页或推荐
            if (HomeFragment.savePos == 1)//推荐
                ImmersionBar.with(this)
                        .statusBarColor(R.color.fragment_background_color)
                        .statusBarDarkFont(!isDarkMode())
                        .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                        .navigationBarDarkIcon(true)//导航栏黑色图标
                        .init();
            else {//关注
                ImmersionBar.with(this)
                        .statusBarColor(R.color.transparent)//透明
                        .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                        .navigationBarDarkIcon(true)//导航栏黑色图标
                        .statusBarDarkFont(!isDarkMode())//透明状态栏 和 黑色字体
                        .init();
            }
        } else if ("HomeChildrenFollowFragment".equals(mTag)) {//首页关注
            ImmersionBar.with(this)
                    .statusBarColor(R.color.fragment_background_color_two)
                    .statusBarDarkFont(!isDarkMode())//透明状态栏 和 黑色字体
                    .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else if ("CirclesFragment".equals(mTag) || "MineTabLayoutCircleFragment".equals(mTag)) {//领域
            ImmersionBar.with(this)
                    .statusBarColor(R.color.fragment_background_color_two)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else if ("MessFragment".equals(mTag) || "FindFragment".equals(mTag)) {//消息 动态
            ImmersionBar.with(this)
                    .statusBarColor(R.color.fragment_background_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else if ("MineFragment".equals(mTag)) {//我的
            // Unlike the other branches, this one sets no status bar colour of its own.
            ImmersionBar.with(this)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.navigationBarColor)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else if ("HomeSearchAllFragment".equals(mTag) || "HomeSearchUserFragment".equals(mTag)//搜索
                || "HomeSearchWorkFragment".equals(mTag) || "CircleHomeSearchCirclesFragment".equals(mTag)
                || "CircleHomeSearchContentFragment".equals(mTag) || "CircleHomeSearchUserFragment".equals(mTag)) {
            // The search pages use fitsSystemWindows(true), so their content is laid out below the
            // system bars instead of under them.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.background_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.statusBar_color)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else if ("CircleHomePageFragment".equals(mTag) || "CircleActivityHomePageFragment".equals(mTag)) {//圈子首页 某个活动主页：不设置状态栏
        } else {
            // Default for any name not matched above. The two circle home page names are caught by
            // the empty branch just before this one and get no bar call at all.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)//适应系统窗口，使用了该属性必须指定状态栏颜色
                    .statusBarColor(R.color.statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.statusBar_color)//导航栏白色
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        }
    }

    /**
     * 处理刘海屏
     */
    private void fitsLayoutOverlap(){
        // Passes the toolbar found in onViewCreated to ImmersionBar.setTitleBar so it is laid out
        // clear of the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
    }

    //框架的初始化
    protected void initDataBeforeView(@Nullable Bundle savedInstanceState) {
    }

    //获取布局文件
    protected abstract int getLayoutId();

    /**
     * These empty hooks let subclasses override only what they need; all three are called from
     * onViewCreated after binding.
     */
    protected void initView() {
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    //修改状态栏的显示效果
    public boolean isDarkMode() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int uiMode = mConfiguration.uiMode;
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits. For example, a uiMode of
        // night-yes plus a type bit masks down to UI_MODE_NIGHT_YES and returns true, while
        // night-no or undefined returns false.
        int currentNightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            //夜间模式
            return true;
        } else {
            return false;
        }
    }
}
