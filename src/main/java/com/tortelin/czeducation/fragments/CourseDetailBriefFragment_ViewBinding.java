/*
 * Connects CourseDetailBriefFragment's four TextViews and its NestedScrollView to views looked up
 * by id in the source view, and sets all five fields back to null on unbind.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseDetailBriefFragment_ViewBinding<T extends CourseDetailBriefFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailBriefFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted field name is used in that error message, which shows which lookup failed.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_detail_brief_title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_detail_brief_price_tv, "field 'priceTv'", TextView.class);
    target.baughtNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_detail_brief_baught_num_tv, "field 'baughtNumTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.fragment_course_detail_brief_content_tv, "field 'contentTv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_course_detail_brief_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.priceTv = null;
    target.baughtNumTv = null;
    target.contentTv = null;
    target.nestedScrollView = null;

    // Cleared after the five view fields, so a later unbind call throws instead of clearing the
    // fields again.
    this.target = null;
  }
}
