/*
 * A plain screen whose only behaviour of its own is the title given to BasePlainActivity.
 */
package com.example.lenovo.weart.circle.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 圈子主页。
 */
public class CircleHomePageActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "圈子主页";
    }
}
