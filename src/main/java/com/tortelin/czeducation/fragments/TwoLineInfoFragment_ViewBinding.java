/*
 * Connects a TwoLineInfoFragment to its layout. The constructor looks up each required view in
 * source by id, stores it in the matching target field, and gives the main layout a debouncing
 * click listener that calls onViewClicked. unbind sets those fields to null, removes the listener
 * and drops the target, so a binding can be released only once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class TwoLineInfoFragment_ViewBinding<T extends TwoLineInfoFragment> implements Unbinder {
  protected T target;

  private View mainLayoutView;

  @UiThread
  public TwoLineInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.info1Iv = Utils.findRequiredViewAsType(source, R.id.fragment_vertical_viewpager_info1_iv, "field 'info1Iv'", TextView.class);
    target.info1Tv = Utils.findRequiredViewAsType(source, R.id.fragment_vertical_viewpager_info1_tv, "field 'info1Tv'", TextView.class);
    target.info2Iv = Utils.findRequiredViewAsType(source, R.id.fragment_vertical_viewpager_info2_iv, "field 'info2Iv'", TextView.class);
    target.info2Tv = Utils.findRequiredViewAsType(source, R.id.fragment_vertical_viewpager_info2_tv, "field 'info2Tv'", TextView.class);
    target.info2Layout = Utils.findRequiredViewAsType(source, R.id.fragment_vertical_viewpager_info2_Layout, "field 'info2Layout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_vertical_viewpager_main_layout, "method 'onViewClicked'");
    // Kept so unbind can later detach the click listener from this view.
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.info1Iv = null;
    target.info1Tv = null;
    target.info2Iv = null;
    target.info2Tv = null;
    target.info2Layout = null;

    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;

    this.target = null;
  }
}
