/*
 * Binds the views of VideoEditorMessageActivity from a root view and connects them to the
 * activity's handlers. The constructor assigns each looked-up view to a field of the target and
 * registers click listeners and text watchers that forward to onViewClicked, setEtZuoName and
 * setEtZuoDesc. Each view that received a listener is kept in a field of this binding, together
 * with its watcher, so that unbind can detach exactly those listeners after nulling the target's
 * view fields. Construct the binding once and call unbind at most once, because a second call
 * throws.
 */
package com.example.lenovo.weart.video.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VideoEditorMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private VideoEditorMessageActivity target;

  /**
   * Each View field holds the view found for one id that got a listener, so unbind can detach that
   * listener without a new lookup.
   */
  private View view7f090133;

  private View view7f090142;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so it is kept
   * after registration.
   */
  private TextWatcher view7f0900d8TextWatcher;

  private View view7f0900d8;

  private View view7f090143;

  private TextWatcher view7f0900d7TextWatcher;

  private View view7f0900d7;

  public VideoEditorMessageActivity_ViewBinding(VideoEditorMessageActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so setContentView
    // must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoEditorMessageActivity_ViewBinding(final VideoEditorMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090133 = view;
    // ivCancel, ivConfirm and ivCoverPic all call the same onViewClicked, which receives the
    // clicked view to tell them apart; the debouncing base class drops a repeat click that arrives
    // before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.et_zuo_name, "field 'etZuoName' and method 'setEtZuoName'");
    target.etZuoName = Utils.castView(view, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    view7f0900d8 = view;
    // Only afterTextChanged forwards, passing the live Editable after each change, which includes
    // text set from code.
    view7f0900d8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.setEtZuoName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900d8TextWatcher);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coverPic, "field 'ivCoverPic' and method 'onViewClicked'");
    target.ivCoverPic = Utils.castView(view, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zuo_desc, "field 'etZuoDesc' and method 'setEtZuoDesc'");
    target.etZuoDesc = Utils.castView(view, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
    view7f0900d7 = view;
    view7f0900d7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.setEtZuoDesc(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900d7TextWatcher);
    // These views get no listener, so they are only assigned to the target and not kept here.
    target.tvEdAttrdescNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_attrdesc_num, "field 'tvEdAttrdescNum'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_topName, "field 'tvTopName'", TextView.class);
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    VideoEditorMessageActivity target = this.target;
    // This guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views once unbind has run.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.video = null;
    target.etZuoName = null;
    target.tvTitleNum = null;
    target.ivCoverPic = null;
    target.etZuoDesc = null;
    target.tvEdAttrdescNum = null;
    target.flowLayout = null;
    target.tvTopName = null;
    target.ShadowLayoutHead = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    ((TextView) view7f0900d8).removeTextChangedListener(view7f0900d8TextWatcher);
    view7f0900d8TextWatcher = null;
    view7f0900d8 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    ((TextView) view7f0900d7).removeTextChangedListener(view7f0900d7TextWatcher);
    view7f0900d7TextWatcher = null;
    view7f0900d7 = null;
  }
}
