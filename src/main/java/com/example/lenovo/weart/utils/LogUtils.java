/*
 * Writes error-level messages to Logcat under the single tag "WeArt".
 */
package com.example.lenovo.weart.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "WeArt";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
