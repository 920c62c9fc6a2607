/*
 * Gives the shared plain-screen base only its title, "意见反馈", the feedback page.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 意见反馈。
 */
public class FeedbackActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "意见反馈";
    }
}
