/*
 * Overrides only title(), so the rest of this screen comes from BasePlainActivity.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 用户主页。
 */
public class UserHomePageActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "个人主页";
    }
}
