/*
 * Builds a bottom-anchored dialog of tappable text rows with a cancel row under them. addSheetItem
 * collects rows as SheetItem records. builder inflates the sheet layout and creates the Dialog,
 * and the styling setters, setCancelable and show all use that view and dialog, so builder must
 * run before them. show rebuilds the rows from the items list on each call, and a row tap
 * dismisses the dialog and then calls that row's listener with its 1-based position. The
 * names-array constructor makes one row per name and forwards the 0-based index to
 * OnOperItemClickL.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lenovo.weart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a cancel button under them. Built either item
 * by item (addSheetItem, builder) or from an array of names whose taps go to the
 * OnOperItemClickL listener with their position.
 */
public class ActionSheetDialog {
    private final Context context;
    private final int themeResId;
    private final List<SheetItem> items = new ArrayList<>();
    /**
     * Both view and dialog stay null until builder runs.
     */
    private Dialog dialog;
    private View view;
    /**
     * When set, this colour replaces every row's own SheetItemColor in show; null keeps each
     * item's colour.
     */
    private Integer itemTextColor;
    private OnOperItemClickL onOperItemClickL;

    public enum SheetItemColor {
        /**
         * These hex strings are parsed by Color.parseColor in show.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnOperItemClickL {
        void onOperItemClick(int position);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.themeResId = R.style.ActionSheetDialogStyle;
    }

    public ActionSheetDialog(Context context, String[] names, View animateView, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        // position copies i because the lambda needs an effectively final value. Each row's
        // listener ignores the 1-based which it receives and reports this 0-based index.
        // onOperItemClickL is read at tap time, so setOnOperItemClickL may be called after
        // construction.
        for (int i = 0; i < names.length; i++) {
            int position = i;
            addSheetItem(names[i], SheetItemColor.Blue, which -> {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(position);
                }
            });
        }
        // This constructor calls builder itself, so its dialog is ready for show; the one-argument
        // constructor leaves that call to the caller.
        builder();
    }

    public ActionSheetDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // The lambda reads dialog at tap time, after the next line has assigned it.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The sheet sits at the bottom, spans the full width and is as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        ((TextView) view.findViewById(R.id.tv_cancel)).setText(text);
        return this;
    }

    public ActionSheetDialog cancelText(int color) {
        ((TextView) view.findViewById(R.id.tv_cancel)).setTextColor(color);
        return this;
    }

    public ActionSheetDialog layoutBackgroundRes(int res) {
        view.findViewById(R.id.ll_content).setBackgroundResource(res);
        return this;
    }

    /**
     * The resource is resolved to a colour int once, and it reaches the rows only at the next
     * show.
     */
    public ActionSheetDialog itemTextColorRes(int res) {
        itemTextColor = context.getResources().getColor(res);
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        view.findViewById(R.id.tv_title).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        ((TextView) view.findViewById(R.id.tv_title)).setTextColor(color);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    public void show() {
        LinearLayout content = view.findViewById(R.id.ll_content);
        // Keeps the first child of ll_content and drops the rows added by an earlier show, so a
        // second show does not duplicate rows. On the first show only that child exists, so zero
        // views are removed.
        content.removeViews(1, content.getChildCount() - 1);
        for (int i = 0; i < items.size(); i++) {
            SheetItem item = items.get(i);
            // The row index plus one, so the third item reports 3.
            int which = i + 1;
            TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, content, false);
            text.setText(item.name);
            text.setTextColor(itemTextColor != null ? itemTextColor : Color.parseColor(item.color.color));
            text.setOnClickListener(v -> {
                // The sheet is closed before the row's listener runs.
                dialog.dismiss();
                item.listener.onClick(which);
            });
            content.addView(text);
        }
        dialog.show();
    }
}
