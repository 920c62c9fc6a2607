/*
 * Connects ActivityMoreActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back icon to onViewClicked; unbind reverses both. Every lookup is required,
 * so a layout missing any of these ids fails at bind time with a message naming the field.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class ActivityMoreActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected.
     */
    private ActivityMoreActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f090133;

    /**
     * Uses the activity window's decor view as the root, so the content view must already be set.
     */
    public ActivityMoreActivity_ViewBinding(ActivityMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMoreActivity_ViewBinding(final ActivityMoreActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090133 = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
        target.recyclerPast = Utils.findRequiredViewAsType(source, R.id.recycler_past, "field 'recyclerPast'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rlNoHave = Utils.findRequiredViewAsType(source, R.id.rl_no_have, "field 'rlNoHave'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityMoreActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the activity's swipeLayout null checks skip network responses
        // that arrive later.
        target.ivCancel = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rlHave = null;
        target.recyclerPast = null;
        target.swipeLayout = null;
        target.rlNoHave = null;

        view7f090133.setOnClickListener(null);
        view7f090133 = null;
    }
}
