/*
 * Binds the five TextView fields of LiveDetailsDesFragment to views found by id in a source view,
 * and clears them on unbind. Each id is looked up as a required view of type TextView, so a
 * missing or wrongly typed view fails at bind time with the quoted field name in its message.
 * unbind nulls every field and then the target, so a second unbind throws IllegalStateException.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class LiveDetailsDesFragment_ViewBinding<T extends LiveDetailsDesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailsDesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.combName = Utils.findRequiredViewAsType(source, R.id.Fragment_LD_combName, "field 'combName'", TextView.class);
    target.combPrice = Utils.findRequiredViewAsType(source, R.id.Fragment_LD_combPrice, "field 'combPrice'", TextView.class);
    target.combSellCount = Utils.findRequiredViewAsType(source, R.id.Fragment_LD_combSellCount, "field 'combSellCount'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.Fragment_LD_hintTv, "field 'hintTv'", TextView.class);
    target.combDetailsTv = Utils.findRequiredViewAsType(source, R.id.Fragment_LD_combDetailsTv, "field 'combDetailsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.combName = null;
    target.combPrice = null;
    target.combSellCount = null;
    target.hintTv = null;
    target.combDetailsTv = null;

    this.target = null;
  }
}
