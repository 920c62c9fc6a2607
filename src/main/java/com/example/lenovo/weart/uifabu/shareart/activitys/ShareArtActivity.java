/*
 * Adds nothing to BasePlainActivity except the title string returned by title().
 */
package com.example.lenovo.weart.uifabu.shareart.activitys;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 艺术分享。
 */
public class ShareArtActivity extends BasePlainActivity {
    @Override
    protected String title() {
        return "艺术分享";
    }
}
