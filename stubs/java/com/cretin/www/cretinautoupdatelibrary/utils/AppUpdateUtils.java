/*
 * Stand-in for the auto-update library, which is not rebuilt here: checkUpdate shows the update
 * notice from the DownloadInfo it is given over the top activity and downloads nothing. A forced
 * update (flag 1) cannot be put off.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private final UpdateConfig updateConfig = new UpdateConfig();

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public void checkUpdate(DownloadInfo info) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        boolean force = info.getForceUpdateFlag() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    public static class UpdateConfig {
        private int uiThemeType;

        public UpdateConfig setUiThemeType(int uiThemeType) {
            this.uiThemeType = uiThemeType;
            return this;
        }
    }
}
