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
        super(context, R.style.CustomDialog);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
