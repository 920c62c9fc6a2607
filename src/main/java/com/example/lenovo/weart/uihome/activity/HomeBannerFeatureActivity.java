/*
 * Gives the shared plain-screen base only its title, "专题", the topic page.
 */
package com.example.lenovo.weart.uihome.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 专题：banner 打开的专题页。
 */
public class HomeBannerFeatureActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "专题";
    }
}
