/*
 * Builder collects a message and a cancel flag. create inflates the loading layout, fills in the
 * message and returns a new LoadingDialog without showing it, so the caller calls show and
 * dismiss.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.lenovo.weart.R;

/**
 * A spinner with a message, shown while something uploads or saves.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * By default both the back key and outside touches close the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            // A message never set leaves tv_message empty.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The one flag governs outside touches as well as the back key.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
