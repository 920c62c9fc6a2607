/*
 * Takes the plain screen's title from the "seleType" extra: 1 gives "关注", 2 gives "粉丝", and any
 * other value, or no extra, gives the combined title.
 */
package com.example.lenovo.weart.uimine.activity;

import com.example.lenovo.weart.base.BasePlainActivity;

/**
 * 关注和粉丝：seleType 1 关注, 2 粉丝, 0 both.
 */
public class AttentionandFansActivity extends BasePlainActivity {
    @Override
    protected String title() {
        switch (getIntent().getIntExtra("seleType", 0)) {
            case 1:
                return "关注";
            case 2:
                return "粉丝";
            default:
                return "关注和粉丝";
        }
    }
}
