/*
 * Hosts a recommend tab and a follow tab in a pager, under a top bar with tab titles and a search
 * icon. Its look (background, alpha, height, divider, tab colors, search icon and status bar) is
 * recomputed from shared state. That state is the recommend, follow and video scroll distances,
 * the cover URL from the event bus, and the selected tab. Tab selection and each event rerun the
 * same comparisons against 200. Registration in initView must precede those events, and onDestroy
 * unregisters. A CoverEvent is posted whenever this fragment becomes visible or invisible.
 */
package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.eventbean.CoverEvent;
import com.example.lenovo.weart.eventbean.CoverUrlEvent;
import com.example.lenovo.weart.eventbean.FollowDistanceEvent;
import com.example.lenovo.weart.eventbean.RecommendDistanceEvent;
import com.example.lenovo.weart.eventbean.VideoDistanceEvent;
import com.example.lenovo.weart.uihome.activity.HomeSearchActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenFollowFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseImmersionFragment {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.view_bg)
    ImageView viewBg;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Intent intent = new Intent();
    /**
     * Both are static, so they are shared by every instance and outlive it. savePos is written on
     * each tab selection but not read in this class.
     */
    public static int savePos;
    public static int distanceRv;
    private int distanceVideo;
    /**
     * Divides distanceRv to get the bar alpha: 100 gives 0.4 and 250 gives 1.0.
     */
    private float bannerHeight = 250;
    /**
     * Recomputed only in getRecommendHeight, so tab selection and cover events reuse the last
     * value.
     */
    private float titleAlphaValue = 0;
    private int distanceFollow;
    /**
     * The bar's own LayoutParams, captured once in initTabLayout. They are changed in place, and
     * setLayoutParams is called after each change so the new height takes effect.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Mirrors the selected tab and starts at 0. searchBg, the status-bar helpers and two event
     * handlers read it.
     */
    private int tabPos = 0;
    private boolean mIsHasStarted = false;
    /**
     * Null until the first CoverUrlEvent. TextUtils.isEmpty treats null and "" alike, and either
     * one means no cover, so the bar is drawn opaque.
     */
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.home_new_fragment;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initTabLayout();
    }

    private void initTabLayout() {
        params = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
        // Fragments, titles and tab entities are added in the same order: index 0 is recommend and
        // index 1 is follow. Every position check in this class depends on that order.
        mFragments.add(HomeChildrenRecommendFragment.getInstance("推荐"));
        mFragments.add(HomeChildrenFollowFragment.getInstance("关注"));
        mTitles.add("推荐");
        mTitles.add("关注");
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        // The child fragment manager keeps both pages nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(this.getChildFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                savePos = position;
                tabPos = position;
                viewPager.setCurrentItem(position);
                searchBg(tabPos);
                // With a cover image, the bar stays transparent with white text up to 200. Past
                // 200 it turns opaque, fades in, and grows by the overshoot, capped at 270. For
                // example, 350 gives a height of 150 and 600 gives 270. A distance of exactly 200
                // matches neither branch and leaves the bar as it was. The follow tab gets the
                // opaque bar at full height.
                if (position == 0 && !TextUtils.isEmpty(coverUrl)) {
                    if (distanceRv < 200) {
                        rlBg.setBackgroundResource(R.color.transparent);
                        rlBg.setAlpha(1f);
                        ivSearch.setAlpha(1f);
                        whiteRecommendStatus();
                    } else if (distanceRv > 200) {
                        rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                        rlBg.setAlpha(titleAlphaValue);
                        ivSearch.setAlpha(titleAlphaValue);
                        rlBg.setScrollY(0);
                        int i = distanceRv - 200;
                        if (i > 270) {
                            params.height = 270;
                        } else {
                            params.height = i;
                        }
                        rlBg.setLayoutParams(params);
                        blackRecommendStatus();
                    }
                } else {
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    rlBg.setAlpha(1f);
                    ivSearch.setAlpha(1f);
                    if (!TextUtils.isEmpty(coverUrl)) {
                        params.height = 270;
                        rlBg.setLayoutParams(params);
                    }
                }
                // The divider appears only when the selected tab's own list is scrolled past its
                // threshold: 200, or 840 on the recommend tab with a video distance, as in
                // getVideoHeight.
                if (position == 0 && distanceRv > (distanceVideo == 0 ? 200 : 840)) {
                    viewBg.setVisibility(View.VISIBLE);
                } else if (position == 1 && distanceFollow > 200) {
                    viewBg.setVisibility(View.VISIBLE);
                } else {
                    viewBg.setVisibility(View.GONE);
                }
                // On the follow tab, the background uses the _121212 resource while its list is at
                // the top (distance 0) and the _1E1E1E one once it is scrolled.
                // blackRecommendStatus then picks the matching status-bar color.
                if (position == 1) {
                    if (distanceFollow > 0) {
                        rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    } else {
                        rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_121212);
                    }
                    blackRecommendStatus();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The intent field is reused, and setClass retargets it on each tap.
        ivSearch.setOnClickListener(v -> {
            //搜索
            intent.setClass(getContext(), HomeSearchActivity.class);
            startActivity(intent);
        });
    }

    /**
     * In dark mode the icon is always white. In light mode it is dark on the follow tab, or on the
     * recommend tab past 200, and white otherwise, including at exactly 200.
     */
    private void searchBg(int position) {
        if (isDarkMode()) {
            ivSearch.setImageResource(R.mipmap.iv_home_search_white);
        } else {
            if (position == 1) {
                ivSearch.setImageResource(R.mipmap.iv_home_search);
            } else {
                if (distanceRv > 200) {
                    ivSearch.setImageResource(R.mipmap.iv_home_search);
                } else {
                    ivSearch.setImageResource(R.mipmap.iv_home_search_white);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRecommendHeight(RecommendDistanceEvent event) {
        // Stored in the static field, so tab selection later uses this value without a new event.
        distanceRv = event.distance;
        // For example, 125 / 250 gives an alpha of 0.5.
        titleAlphaValue = distanceRv / bannerHeight;
        searchBg(tabPos);
        // This branch runs without checking the current tab, unlike getCoverUrl.
        if (!TextUtils.isEmpty(coverUrl)) {
            if (distanceRv < 200) {
                rlBg.setBackgroundResource(R.color.transparent);
                rlBg.setAlpha(1f);
                ivSearch.setImageResource(R.mipmap.iv_home_search_white);
                ivSearch.setAlpha(1f);
                // Below 200 the bar returns to its full 270 height, so it is full height again
                // once the list comes back to the top. Above 200 the height follows the overshoot:
                // 320 gives 120.
                params.height = 270;
                rlBg.setLayoutParams(params);
                whiteRecommendStatus();
            } else if (distanceRv > 200) {
                rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                rlBg.setAlpha(titleAlphaValue);
                ivSearch.setAlpha(titleAlphaValue);
                rlBg.setScrollY(0);
                int i = distanceRv - 200;
                if (i > 270) {
                    params.height = 270;
                } else {
                    params.height = i;
                }
                rlBg.setLayoutParams(params);
                blackRecommendStatus();
            }
        } else {
            // Without a cover, the bar is opaque at full alpha and its height is left as it was.
            rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
            rlBg.setAlpha(1f);
            ivSearch.setAlpha(1f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoverUrl(CoverUrlEvent event) {
        coverUrl = event.coverUrl;
        searchBg(tabPos);
        if (!TextUtils.isEmpty(coverUrl)) {
            if (tabLayout.getCurrentTab() == 0) {
                if (distanceRv < 200) {
                    rlBg.setBackgroundResource(R.color.transparent);
                    rlBg.setAlpha(1f);
                    ivSearch.setAlpha(1f);
                    whiteRecommendStatus();
                } else if (distanceRv > 200) {
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    rlBg.setAlpha(titleAlphaValue);
                    ivSearch.setAlpha(titleAlphaValue);
                    rlBg.setScrollY(0);
                    int i = distanceRv - 200;
                    if (i > 270) {
                        params.height = 270;
                    } else {
                        params.height = i;
                    }
                    rlBg.setLayoutParams(params);
                    blackRecommendStatus();
                }
            }
        } else {
            rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
            rlBg.setAlpha(1f);
            ivSearch.setAlpha(1f);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowHeight(FollowDistanceEvent event) {
        // The divider shows only on the follow tab once that list passes 200. Recommend distances
        // do not affect it here.
        distanceFollow = event.distance;
        if (tabPos == 1 && distanceFollow > 200) {
            viewBg.setVisibility(View.VISIBLE);
        } else {
            viewBg.setVisibility(View.GONE);
        }

        if (tabLayout.getCurrentTab() == 1) {
            if (distanceFollow > 0) {
                rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
            } else {
                rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_121212);
            }
            blackRecommendStatus();
            // Resetting to full alpha clears any fractional alpha left by scrolling on the
            // recommend tab.
            rlBg.setAlpha(1f);
            ivSearch.setAlpha(1f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoHeight(VideoDistanceEvent event) {
        // Only zero or non-zero matters: a non-zero video distance raises the recommend divider
        // threshold from 200 to 840. For example, a distanceRv of 500 shows the divider with no
        // video distance and hides it with one.
        distanceVideo = event.distance;
        if (tabPos == 0) {
            if (distanceVideo == 0) {
                if (distanceRv > 200) {
                    viewBg.setVisibility(View.VISIBLE);
                } else {
                    viewBg.setVisibility(View.GONE);
                }
            } else {
                if (distanceRv > 840) {
                    viewBg.setVisibility(View.VISIBLE);
                } else {
                    viewBg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * White tab text and indicator for use over a cover. The status bar is transparent with light
     * icons on the recommend tab, and uses the fragment background on the follow tab.
     */
    private void whiteRecommendStatus() {
        tabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"));
        tabLayout.setTextUnselectColor(Color.parseColor("#99FFFFFF"));
        tabLayout.setIndicatorColor(Color.parseColor("#FFFFFF"));
        if (tabPos == 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.fragment_background_color)
                    .statusBarDarkFont(isDarkMode() ? false : true)
                    .navigationBarColor(R.color.navigationBarColor)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.navigationBarColor)
                    .navigationBarDarkIcon(true)
                    .init();
        }

    }

    /**
     * Tab colors follow the theme: black text in light mode, white in dark mode. On the follow
     * tab, the status-bar color depends on whether that list is scrolled, matching the two
     * backgrounds set in getFollowHeight. The dark status-bar font is used only in light mode.
     */
    private void blackRecommendStatus() {
        if (!isDarkMode()) {
            tabLayout.setTextSelectColor(Color.parseColor("#000000"));
            tabLayout.setTextUnselectColor(this.getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
            tabLayout.setIndicatorColor(Color.parseColor("#000000"));
        } else {
            tabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"));
            tabLayout.setTextUnselectColor(Color.parseColor("#99FFFFFF"));
            tabLayout.setIndicatorColor(Color.parseColor("#FFFFFF"));
        }
        if (tabPos == 1) {
            if (distanceFollow > 0) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.fragment_background_color)
                        .statusBarDarkFont(isDarkMode() ? false : true)
                        .navigationBarColor(R.color.navigationBarColor)
                        .navigationBarDarkIcon(true)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.fragment_background_color_two)
                        .statusBarDarkFont(isDarkMode() ? false : true)
                        .navigationBarColor(R.color.navigationBarColor)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(isDarkMode() ? false : true)
                    .navigationBarColor(R.color.navigationBarColor)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Tells every subscriber whether this fragment is on screen: true here and false in
        // onInvisible.
        EventBus.getDefault().post(new CoverEvent(true));
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        EventBus.getDefault().post(new CoverEvent(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so none of the four handlers runs against a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }
}
