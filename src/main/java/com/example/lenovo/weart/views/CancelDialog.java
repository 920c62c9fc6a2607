/*
 * A confirm dialog whose title, button texts and single mode are stored by chained setters and
 * applied to the views only in show. super.show has run onCreate and inflated the layout by the
 * time they are applied. Each button just forwards to the optional OnClickBottomListener; neither
 * closes the dialog, so the listener must dismiss it. single hides the negative button together
 * with its divider.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.lenovo.weart.R;

/**
 * A question with a positive and a negative button, or only the positive one when single.
 */
public class CancelDialog extends Dialog {
    private String title;
    /**
     * These default labels stay unless setPositive or setNegtive replaces them before show.
     */
    private String positive = "确定";
    private String negtive = "取消";
    private boolean single;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CancelDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);
        // Touches outside the dialog don't close it; the back key still cancels it unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.tv_negtive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, running onCreate, so the lookups below
        // find the inflated views. A setter called while the dialog is showing takes effect only
        // at the next show.
        super.show();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_positive)).setText(positive);
        ((TextView) findViewById(R.id.tv_negtive)).setText(negtive);
        // With single true, both the negative button and view_line are GONE, leaving only the
        // positive button.
        findViewById(R.id.tv_negtive).setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_line).setVisibility(single ? View.GONE : View.VISIBLE);
    }

    /**
     * This overloads Dialog.setTitle with a String parameter and returns this dialog for chaining.
     * It only stores the text, which show then puts into tv_title.
     */
    public CancelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CancelDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CancelDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CancelDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CancelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
