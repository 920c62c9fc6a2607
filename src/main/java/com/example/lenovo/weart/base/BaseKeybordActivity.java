/*
 * Base activity for screens with text input. onCreate sets the content layout, binds ButterKnife
 * views, applies the night mode saved in preferences, styles the status and navigation bars by
 * class name, then calls initView and initData. dispatchTouchEvent watches taps so that pressing
 * outside a focused EditText clears its focus and hides the soft keyboard; the tap is still
 * delivered as usual.
 */
package com.example.lenovo.weart.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 有键盘弹出的一些Activity的基础类
 */
public abstract class BaseKeybordActivity extends AppCompatActivity {
    /**
     * Holds the runtime simple class name of the subclass. The bar styling branches compare it
     * with literal names, so a renamed subclass falls to the default style.
     */
    protected final String TAG;
    /**
     * Preferences file named userInfo, read in onCreate for the saved theme choice.
     */
    private SPUtils spUtils;

    public BaseKeybordActivity(){
        TAG = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView(initLayout());
        ButterKnife.bind(this);

        spUtils = SPUtils.getInstance("userInfo");
        // Only the three theme strings tested below change the mode; any other stored value leaves
        // the app-wide default night mode as it was.
        String theme = spUtils.getString("theme");
        if ("跟随系统".equals(theme)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if ("普通模式".equals(theme)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//普通模式
        }else if ("深色模式".equals(theme)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);//深色模式
        }

        //状态栏和导航栏的设置
        if ("xxxActivity".equals(TAG))
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_FFFFFF)//状态栏背景色
                    .statusBarDarkFont(true)//状态栏文字色
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)//导航栏颜色变化
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        else if ("ShowReelAddProDetialActivity".equals(TAG) || "ShowReelDetialActivity".equals(TAG)  || "VideoTiktokActivity".equals(TAG)
                || "ArticleDetailsActivity".equals(TAG) || "CoverPersonDetailsActivity".equals(TAG)) {//成片制作主页  成片详情 视频播放
            // These detail and playback screens set no status bar colour and no fitsSystemWindows,
            // and use light status bar text whatever the night mode.
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)//导航栏颜色变化
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .statusBarDarkFont(false)//白色字体
                    .init();
        } else if ("LoginActivity".equals(TAG) || "LoginPasswordActivity".equals(TAG) || "PersonInfoActivity".equals(TAG)) {//验证码登录 密码登录 信息修改及创建
            // Login and profile screens fit system windows and use the same fill colour for both
            // bars.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.fill_statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.fill_statusBar_color)
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        }else if ("HomeSearchActivity".equals(TAG) || "CircleHomeSearchActivity".equals(TAG)
                || "JoinCircleActivity".equals(TAG) || "CircleFriendActivity".equals(TAG)) {//运营首页搜索 领域首页-热门圈子搜索 领域首页-探索 领域首页-已加入
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.background_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)//导航栏颜色变化
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        } else {
            // Default style for any class name not matched above.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)//导航栏颜色变化
                    .navigationBarDarkIcon(true)//导航栏黑色图标
                    .init();
        }
        // Called last, after the content, binding, theme and bar styling are all in place; both
        // are abstract, so every subclass supplies them.
        initView();
        initData();
    }

    /**
     * 解决输入框和点击事件冲突
     *
     * @param ev 获取用户屏幕touch事件
     * @return 该次touch事件是否消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a tap. The event is
        // still passed to super, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // v is non-null here, because isShouldHideInput returns false for a null view.
                v.clearFocus();
                KeyboardUtils.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 发生点击事件时，判断点击位置是否处于编辑框内，如否，则需要取消编辑框焦点
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // When no view has focus, or the focused view is not an EditText, the keyboard is never
        // hidden.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The strict comparisons count the border as outside. Example: an EditText at left 100
            // and top 200, 300 wide and 50 high, spans x 100 to 400 and y 200 to 250. A touch at
            // (150, 260) fails y < 250 and returns true, while a touch at (150, 220) returns
            // false.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    //获取布局
    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    //修改状态栏的显示效果
    public boolean isDarkMode() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int uiMode = mConfiguration.uiMode;
        // Uses the same mask test as the fragment base; only UI_MODE_NIGHT_YES after masking
        // returns true.
        int currentNightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            //夜间模式
            return true;
        } else {
            return false;
        }
    }
}
