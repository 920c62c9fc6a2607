/*
 * Connects the activity's annotated fields to the views in its layout, wires three tap targets to
 * its onViewClicked handler, and undoes all of it on unbind. The constructor looks up each view by
 * id under a root view and assigns it straight into the activity's package-visible fields; it
 * fails if a required view is missing or has the wrong type. The three clickable views are also
 * kept here, because unbind nulls the activity's fields first and still needs these views to
 * detach their listeners. Unbinding twice fails, since the first call clears target.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.HackyViewPager;

/**
 * Binds the activity's views by id and routes the expand, cancel and confirm taps to onViewClicked.
 */
public class ShowReelDetialActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ShowReelDetialActivity target;

    /**
     * The binding's own references to the clickable views, independent of the activity fields that
     * unbind nulls.
     */
    private View ivExpandView;
    private View ivCancelView;
    private View ivConfirmView;

    /**
     * Uses the window's decor view as the lookup root, so views are searched across the whole
     * window. The content layout must already be set, or the required lookups fail.
     */
    public ShowReelDetialActivity_ViewBinding(ShowReelDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowReelDetialActivity_ViewBinding(final ShowReelDetialActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent under source or
        // the view is not of the given class. A layout change that drops or retypes one of these
        // ids therefore breaks binding as soon as it runs.
        target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photoVp'", HackyViewPager.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // Found and cast in two steps because the same view also gets a click listener; the
        // description names both the field and the method for the error text.
        view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
        target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        ivExpandView = view;
        // The debouncing listener lets rapid repeated taps through only once, so a double tap
        // doesn't run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners forward the tapped view itself, and onViewClicked tells them
                // apart by its id.
                target.onViewClicked(clicked);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvProSize = Utils.findRequiredViewAsType(source, R.id.tv_pro_size, "field 'tvProSize'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlYlExpand = Utils.findRequiredViewAsType(source, R.id.rl_yl_expand, "field 'rlYlExpand'", RelativeLayout.class);
        target.rlYl = Utils.findRequiredViewAsType(source, R.id.rl_yl, "field 'rlYl'", RelativeLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.etZuoName = Utils.findRequiredViewAsType(source, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
        target.etZuoDesc = Utils.findRequiredViewAsType(source, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
        target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
        target.tvChoseLeixing = Utils.findRequiredViewAsType(source, R.id.tv_chose_leixing, "field 'tvChoseLeixing'", TextView.class);
        target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
        target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
        target.etKuan = Utils.findRequiredViewAsType(source, R.id.et_kuan, "field 'etKuan'", EditText.class);
        target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tvX2'", TextView.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tvView2'", TextView.class);
        target.tvChoseCreatTimep = Utils.findRequiredViewAsType(source, R.id.tv_chose_creat_timep, "field 'tvChoseCreatTimep'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
        target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        ivConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dialogPhotoRl = Utils.findRequiredViewAsType(source, R.id.dialog_photo_rl, "field 'dialogPhotoRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled.
        ShowReelDetialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch its view fields; any access would hit null.
        target.photoVp = null;
        target.tvName = null;
        target.ivExpand = null;
        target.tvDesc = null;
        target.tvType = null;
        target.tvProSize = null;
        target.tvTime = null;
        target.rlYlExpand = null;
        target.rlYl = null;
        target.tv = null;
        target.etZuoName = null;
        target.etZuoDesc = null;
        target.tvV = null;
        target.tvChoseLeixing = null;
        target.tvView1 = null;
        target.tvSize = null;
        target.etChang = null;
        target.tvX = null;
        target.etKuan = null;
        target.tvX2 = null;
        target.etHeight = null;
        target.tvView2 = null;
        target.tvChoseCreatTimep = null;
        target.rl = null;
        target.ivCancel = null;
        target.tvTitle = null;
        target.ivConfirm = null;
        target.dialogPhotoRl = null;

        // Listeners are removed through the saved views. This drops the anonymous listeners, and
        // with them their captured reference to the activity.
        ivExpandView.setOnClickListener(null);
        ivExpandView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        ivConfirmView.setOnClickListener(null);
        ivConfirmView = null;
    }
}
