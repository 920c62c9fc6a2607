package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.lenovo.weart.R;

/**
 * A dialog that shows the given view, full width, at the given gravity.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, View view, int gravity) {
        this(context, view, gravity, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** With the given height, in pixels. */
    public CustomDialog(Context context, View view, int gravity, int height) {
        super(context, R.style.CustomDialog);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
