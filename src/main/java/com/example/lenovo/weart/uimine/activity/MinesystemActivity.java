/*
 * Overrides only title(), so the rest of this screen comes from BasePlainActivity.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 系统设置。
 */
public class MinesystemActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "系统设置";
    }
}
