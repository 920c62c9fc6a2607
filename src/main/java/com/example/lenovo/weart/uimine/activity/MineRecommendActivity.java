/*
 * Gives the shared plain-screen base only its title, "我的推荐", the user's recommendations.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 我的推荐。
 */
public class MineRecommendActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "我的推荐";
    }
}
