/*
 * Adds nothing to BasePlainActivity except the title string returned by title().
 */
package com.example.lenovo.weart.uifind.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 新锐推荐更多。
 */
public class RecommendMoreActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "新锐推荐";
    }
}
