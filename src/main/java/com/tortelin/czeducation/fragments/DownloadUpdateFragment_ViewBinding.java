/*
 * Connects DownloadUpdateFragment's annotated fields to views found by id in its inflated layout.
 * It also routes clicks on the two bottom buttons and the background image to onViewClicked. The
 * constructor does all the lookups and listener wiring. unbind reverses that work by nulling the
 * fields, detaching the three click listeners and clearing target, so a second unbind throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class DownloadUpdateFragment_ViewBinding<T extends DownloadUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296949;

  private View view2131296950;

  private View view2131297088;

  @UiThread
  public DownloadUpdateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.fragmentDpHeadLayoutIv = Utils.findRequiredViewAsType(source, R.id.fragment_dp_headLayout_iv, "field 'fragmentDpHeadLayoutIv'", ImageView.class);
    target.headLayoutStateTv = Utils.findRequiredViewAsType(source, R.id.fragment_dp_headLayout_state, "field 'headLayoutStateTv'", TextView.class);
    target.fragmentDpHeadLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dp_headLayout, "field 'fragmentDpHeadLayout'", RelativeLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    // Clickable views are first looked up untyped, so the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.bottomTv1, "field 'bottomRightTv' and method 'onViewClicked'");
    target.bottomRightTv = Utils.castView(view, R.id.bottomTv1, "field 'bottomRightTv'", TextView.class);
    view2131296949 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomTv2, "field 'bottomLeftTv' and method 'onViewClicked'");
    target.bottomLeftTv = Utils.castView(view, R.id.bottomTv2, "field 'bottomLeftTv'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.newMsgTv = Utils.findRequiredViewAsType(source, R.id.newMsgTv, "field 'newMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dp_upBgIv, "field 'upBgIv' and method 'onViewClicked'");
    target.upBgIv = Utils.castView(view, R.id.fragment_dp_upBgIv, "field 'upBgIv'", ImageView.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dp_optLayout, "field 'optLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the fragment calls unbind once per bind, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any fragment code that touches the views, such as a late download
    // callback, sees null.
    target.fragmentDpHeadLayoutIv = null;
    target.headLayoutStateTv = null;
    target.fragmentDpHeadLayout = null;
    target.progressTv = null;
    target.bottomRightTv = null;
    target.bottomLeftTv = null;
    target.progressBar = null;
    target.newMsgTv = null;
    target.upBgIv = null;
    target.optLayout = null;

    // Detaching the listeners stops these views from calling back into the cleared target; the
    // fragment keeps the views alive through rootView.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;

    this.target = null;
  }
}
