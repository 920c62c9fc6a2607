/*
 * Stand-in for the old package name of DKPlayer's prepare view: the served one under its new
 * package name (xyz.doikki), unchanged.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {
    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
