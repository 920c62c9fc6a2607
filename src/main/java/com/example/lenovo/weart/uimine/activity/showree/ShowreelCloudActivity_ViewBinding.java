/*
 * Binds ShowreelCloudActivity's annotated fields to views found by id under the given root, or
 * under the window's decor view when no root is passed. It routes clicks on iv_cancel and
 * iv_confirm to onViewClicked. unbind nulls those fields and removes both click listeners.
 */
package com.example.lenovo.weart.uimine.activity.showree;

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

public class ShowreelCloudActivity_ViewBinding implements Unbinder {
  private ShowreelCloudActivity target;

  private View ivCancelView;
  private View ivConfirmView;

  public ShowreelCloudActivity_ViewBinding(ShowreelCloudActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public ShowreelCloudActivity_ViewBinding(final ShowreelCloudActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given field and method description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops clicks that come too soon after one already handled.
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShowreelCloudActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etTitle = null;
    target.recycler = null;
    target.swipeLayout = null;

    // The listeners are removed so the retained views stop referring back to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
