/*
 * Gives the shared plain-screen base only its title, "我的发布", the user's posts.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 我的发布。
 */
public class MineFabuActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "我的发布";
    }
}
