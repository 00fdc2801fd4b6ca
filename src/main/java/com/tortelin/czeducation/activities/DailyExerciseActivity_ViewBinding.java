/*
 * Binds DailyExerciseActivity's header, recycler view, stateful layout and refresh layout through
 * required typed lookups, which throw if an id is missing or has another view class. It also hooks
 * the choose-interest image to the activity's no-argument onViewClicked. unbind nulls the four
 * fields, detaches that click listener and clears the target, after which a second unbind throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class DailyExerciseActivity_ViewBinding<T extends DailyExerciseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener; the image has no field in the activity.
   */
  private View chooseInterestImageView;

  @UiThread
  public DailyExerciseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_daily_exercise_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_daily_exercise_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_daily_exercise_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_daily_exercise_smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View chooseInterestImageView = Utils.findRequiredView(source, R.id.activity_daily_exercise_choose_interest_image, "method 'onViewClicked'");
    this.chooseInterestImageView = chooseInterestImageView;
    // The listener ignores the clicked view because onViewClicked takes no arguments; its
    // debouncing base drops a repeat click that arrives before its posted re-enable has run.
    chooseInterestImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.statefulLayout = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    chooseInterestImageView.setOnClickListener(null);
    chooseInterestImageView = null;

    this.target = null;
  }
}
