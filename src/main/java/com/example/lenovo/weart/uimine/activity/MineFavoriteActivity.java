/*
 * Gives the shared plain-screen base only its title, "我的收藏", the user's favourites.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 我的收藏。
 */
public class MineFavoriteActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "我的收藏";
    }
}
