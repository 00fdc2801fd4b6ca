/*
 * Connects fourteen view fields of a CourseCenterActivity to views found by id, and routes clicks
 * on the four screen-layout entries to its onViewClicked, passing the clicked view. Each clicked
 * view is kept in its own field so unbind can remove its listener; unbind clears all fields and
 * listeners in one pass and can run only once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.CourseCenterScreen1View;
import com.tortelin.czeducation.customWidget.CourseCenterScreen2View;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCenterActivity_ViewBinding<T extends CourseCenterActivity> implements Unbinder {
  protected T target;

  /**
   * These four hold the click targets so unbind can detach their listeners; the activity has no
   * fields for these views.
   */
  private View view2131296513;

  private View view2131296516;

  private View view2131296519;

  private View view2131296522;

  @UiThread
  public CourseCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type, such as a screen label that is not a TextView.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_center_headLayout, "field 'headLayout'", DefaultHeaderLayout.class);
    target.screen1Tv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen1_tv, "field 'screen1Tv'", TextView.class);
    target.screen1Iv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen1_iv, "field 'screen1Iv'", ImageView.class);
    target.screen2Tv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen2_tv, "field 'screen2Tv'", TextView.class);
    target.screen2Iv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen2_iv, "field 'screen2Iv'", ImageView.class);
    target.screen3Tv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen3_tv, "field 'screen3Tv'", TextView.class);
    target.screen3Iv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen3_iv, "field 'screen3Iv'", ImageView.class);
    target.screen4Tv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen4_tv, "field 'screen4Tv'", TextView.class);
    target.screen4Iv = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout_screen4_iv, "field 'screen4Iv'", ImageView.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenLayout, "field 'screenLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_course_center_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_center_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.screenView1 = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenView1, "field 'screenView1'", CourseCenterScreen1View.class);
    target.screenView2 = Utils.findRequiredViewAsType(source, R.id.activity_course_center_screenView2, "field 'screenView2'", CourseCenterScreen2View.class);
    // Throws if the id is missing, naming onViewClicked in the message.
    View view = Utils.findRequiredView(source, R.id.activity_course_center_screenLayout_screen1, "method 'onViewClicked'");
    view2131296513 = view;
    // The debouncing listener drops any click, across all debounced views, that arrives before the
    // main thread runs the re-enable posted by the last accepted click, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused for each entry; only the fields keep each view.
    view = Utils.findRequiredView(source, R.id.activity_course_center_screenLayout_screen2, "method 'onViewClicked'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_course_center_screenLayout_screen3, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_course_center_screenLayout_screen4, "method 'onViewClicked'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headLayout = null;
    target.screen1Tv = null;
    target.screen1Iv = null;
    target.screen2Tv = null;
    target.screen2Iv = null;
    target.screen3Tv = null;
    target.screen3Iv = null;
    target.screen4Tv = null;
    target.screen4Iv = null;
    target.screenLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.screenView1 = null;
    target.screenView2 = null;

    // Listeners are removed before the references are dropped, so a later tap can no longer call
    // onViewClicked on an activity whose fields are now null.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;

    this.target = null;
  }
}
