/*
 * Binds OnlineExhibitionActivity's back icon, title, search box, list and refresh layout by id
 * under a root view, and wires the back icon's clicks to onViewClicked. unbind clears all of them
 * and the listener, and may be called only once.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class OnlineExhibitionActivity_ViewBinding implements Unbinder {
    private OnlineExhibitionActivity target;

    /**
     * Holds the back icon so unbind can detach its listener.
     */
    private View view7f090133;

    public OnlineExhibitionActivity_ViewBinding(OnlineExhibitionActivity target) {
        // Uses the window's decor view as the root, which covers the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineExhibitionActivity_ViewBinding(final OnlineExhibitionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time with this text, which names the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OnlineExhibitionActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields make the activity's swipeLayout checks skip responses that arrive after
        // unbinding.
        target.ivCancel = null;
        target.tvTitle = null;
        target.etTitle = null;
        target.recycler = null;
        target.swipeLayout = null;

        view7f090133.setOnClickListener(null);
        view7f090133 = null;
    }
}
