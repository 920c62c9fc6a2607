package com.example.lenovo.weart.views;

import android.content.Context;

/**
 * The pull-to-refresh header of the app's lists.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setEnableLastTime(false);
    }
}
