/*
 * Stand-in for the picker library's base view: the picker's layout in a dialog at the bottom of
 * the screen. The layout is the caller's (setLayoutRes); its WheelViews, in layout order, are the
 * picker's wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final View rootView;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        rootView = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        rootView.setBackgroundColor(options.bgColor);
        // This stub takes every WheelView in the layout, in layout order, as a wheel; the library
        // looks up its wheels by fixed ids.
        collectWheels(rootView);
        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(rootView);
        }
        // The picker is always shown in a dialog here, while the library by default adds it to the
        // activity's decor view.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the wheels' current values to the select listener. */
    public abstract void returnData();
}
