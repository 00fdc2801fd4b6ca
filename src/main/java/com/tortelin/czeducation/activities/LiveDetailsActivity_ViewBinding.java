/*
 * Binds the views of a LiveDetailsActivity layout into the activity's fields and sends clicks from
 * seven layout views to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id inside the source view, casting it where the field needs a specific type. It
 * also keeps a private reference to every clickable view so that unbind can detach its listener
 * later. unbind is meant to run once after construction: it nulls the activity's fields, clears
 * each listener and drops the target, and a second call throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

/**
 * T lets any subclass of LiveDetailsActivity be bound by the same code, because only the fields
 * and onViewClicked declared on the base type are touched.
 */
public class LiveDetailsActivity_ViewBinding<T extends LiveDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * activity's toLiveLayout field.
   */
  private View toLiveLayoutView;

  /**
   * This view and the remaining ones below have no activity field, so the reference held here is
   * the only handle unbind has for clearing their listeners.
   */
  private View desLayoutView;

  private View catalogueLayoutView;

  private View teacherLayoutView;

  private View serviceLayoutView;

  private View telephoneLayoutView;

  private View backLayoutView;

  @UiThread
  public LiveDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the error ButterKnife raises when the id is absent from the
    // layout or the view has the wrong type, so a layout mismatch fails here rather than later.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_combImg, "field 'courseImg'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_lessonName, "field 'courseName'", TextView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_liveState, "field 'liveStateTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_liveTime, "field 'liveTimeTv'", TextView.class);
    // toLiveLayout is both a field and a click source, so it is found as a plain View first, then
    // cast for the field, and the same view gets a listener.
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_toLiveLayout, "field 'toLiveLayout' and method 'onViewClicked'");
    target.toLiveLayout = Utils.castView(view, R.id.Activity_LiveDetails_toLiveLayout, "field 'toLiveLayout'", RelativeLayout.class);
    toLiveLayoutView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same method, which must tell the sources apart by the
        // id of the clicked view passed in here.
        target.onViewClicked(p0);
      }
    });
    target.ActivityLiveDetailsLayout1 = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_layout1, "field 'ActivityLiveDetailsLayout1'", RelativeLayout.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_desTv, "field 'desTv'", TextView.class);
    target.desLineIv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_desLine, "field 'desLineIv'", ImageView.class);
    target.catalogueTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_catalogueTv, "field 'catalogueTv'", TextView.class);
    target.catalogueLineIv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_catalogueLine, "field 'catalogueLineIv'", ImageView.class);
    target.teacherTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_teacherTv, "field 'teacherTv'", TextView.class);
    target.appointmentTv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_appointmentTv, "field 'appointmentTv'", TextView.class);
    target.teacherLineIv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_teacherLine, "field 'teacherLineIv'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_viewpager, "field 'viewpager'", ViewPager.class);
    target.ActivityLiveDetailsBottomLayout2Iv = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_bottomLayout2_iv, "field 'ActivityLiveDetailsBottomLayout2Iv'", ImageView.class);
    target.ActivityLiveDetailsBottomLayout2 = Utils.findRequiredViewAsType(source, R.id.Activity_LiveDetails_bottomLayout2, "field 'ActivityLiveDetailsBottomLayout2'", RelativeLayout.class);
    // This layout is only a click source, so it is looked up without a cast and without assigning
    // any field on the activity.
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_desLayout, "method 'onViewClicked'");
    desLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_catalogueLayout, "method 'onViewClicked'");
    catalogueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_teacherLayout, "method 'onViewClicked'");
    teacherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_serviceLayout, "method 'onViewClicked'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_telephoneLayout, "method 'onViewClicked'");
    telephoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_LiveDetails_backLayout, "method 'onViewClicked'");
    backLayoutView = view;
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
    // Copied to a local so the null check and the field clearing below work on one value.
    T target = this.target;
    // Guards against a second unbind, after the final step below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseImg = null;
    target.courseName = null;
    target.liveStateTv = null;
    target.liveTimeTv = null;
    target.toLiveLayout = null;
    target.ActivityLiveDetailsLayout1 = null;
    target.desTv = null;
    target.desLineIv = null;
    target.catalogueTv = null;
    target.catalogueLineIv = null;
    target.teacherTv = null;
    target.appointmentTv = null;
    target.teacherLineIv = null;
    target.viewpager = null;
    target.ActivityLiveDetailsBottomLayout2Iv = null;
    target.ActivityLiveDetailsBottomLayout2 = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity alive after unbind.
    toLiveLayoutView.setOnClickListener(null);
    toLiveLayoutView = null;
    desLayoutView.setOnClickListener(null);
    desLayoutView = null;
    catalogueLayoutView.setOnClickListener(null);
    catalogueLayoutView = null;
    teacherLayoutView.setOnClickListener(null);
    teacherLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    telephoneLayoutView.setOnClickListener(null);
    telephoneLayoutView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
