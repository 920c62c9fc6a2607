/*
 * Shows the plain base screen titled 我的项目; the title is its only own code.
 */
package com.example.lenovo.weart.uimine.project;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 我的项目。
 */
public class MyProjcetCenterActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "我的项目";
    }
}
