/*
 * Shows the plain base screen titled 认证项目人; the title is its only own code.
 */
package com.example.lenovo.weart.uimine.project;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 项目人认证。
 */
public class ProjectAuthPeopleActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "认证项目人";
    }
}
