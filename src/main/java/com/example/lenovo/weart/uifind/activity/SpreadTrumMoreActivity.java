/*
 * Adds nothing to BasePlainActivity except the title string returned by title().
 */
package com.example.lenovo.weart.uifind.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 艺术征集更多。
 */
public class SpreadTrumMoreActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "艺术征集";
    }
}
