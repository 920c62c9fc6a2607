/*
 * Gives the shared plain-screen base only its title, "搜索", for search.
 */
package com.example.lenovo.weart.uihome.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 首页搜索。
 */
public class HomeSearchActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "搜索";
    }
}
