/*
 * Replaces a view's margins; its layout params must already be MarginLayoutParams, or the cast
 * throws.
 */
package com.example.lenovo.weart.views;

import android.view.View;
import android.view.ViewGroup;

public class MarginView {
    /** Sets the view's margins, in pixels. */
    public static void setViewMargin(View view, int left, int right, int top, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Arguments arrive as left, right, top, bottom and are passed on as left, top, right,
        // bottom.
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
