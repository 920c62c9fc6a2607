/*
 * Stand-in for MobSDK, the sharing service's SDK, which is not rebuilt here: it only keeps the
 * context that the app gives it at start.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
