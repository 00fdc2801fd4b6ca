/*
 * Fills LivingListHolder's seven bound view fields from a row layout and sets each back to null on
 * unbind, then drops its own reference to the holder.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.RoundImageView;

public class LivingListHolder_ViewBinding<T extends LivingListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, naming
    // the field in the message. courseImg must resolve to a RoundImageView, because the holder
    // calls setRoundValue on it right after binding.
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.Item_LCF_liveTime, "field 'liveTime'", TextView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.Item_LCF_combImg, "field 'courseImg'", RoundImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.Item_LCF_combName, "field 'courseName'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.Item_LCF_teacherName, "field 'teacherName'", TextView.class);
    target.livingState = Utils.findRequiredViewAsType(source, R.id.Item_LCF_livingState, "field 'livingState'", TextView.class);
    target.livingInnerTime = Utils.findRequiredViewAsType(source, R.id.Item_LCF_livingInnerTime, "field 'livingInnerTime'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.Item_LCF_countdownView, "field 'countdownView'", CountdownView.class);
  }

  /**
   * Subclasses that override unbind are expected to call this version so the inherited fields are
   * also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a repeated call throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveTime = null;
    target.courseImg = null;
    target.courseName = null;
    target.teacherName = null;
    target.livingState = null;
    target.livingInnerTime = null;
    target.countdownView = null;

    this.target = null;
  }
}
