/*
 * Gives the shared plain-screen base only its title, "基本信息", the basic info page.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 个人基本信息。
 */
public class BasicInfoActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "基本信息";
    }
}
