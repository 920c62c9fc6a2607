/*
 * Gives the shared plain-screen base only its title, "我的活动", the user's activities.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 我的活动。
 */
public class MineActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "我的活动";
    }
}
