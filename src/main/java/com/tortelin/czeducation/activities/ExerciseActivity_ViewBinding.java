/*
 * Looks up the exercise screen's views in a given root view, stores them in the target activity's
 * fields, and sends clicks on the collect layout to the activity's no-argument onViewClicked. The
 * constructor must run before the activity touches any bound field. unbind reverses it by nulling
 * every field, detaching the click listener and dropping the target, and it may run only once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pelvizo.mainlibrary.customWidget.AnswerViewPager;

public class ExerciseActivity_ViewBinding<T extends ExerciseActivity> implements Unbinder {
  /**
   * Kept so unbind reaches the same activity; it is set to null at the end of unbind, which is how
   * a second unbind is detected.
   */
  protected T target;

  /**
   * Keeps the collect layout view after binding, because unbind must remove the click listener
   * from that exact view.
   */
  private View view2131296657;

  @UiThread
  public ExerciseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // the wrong type, so the layout must contain every one of these ids.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_exercise_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_exercise_answerViewPager, "field 'viewPager'", AnswerViewPager.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.activity_exercise_shadowView, "field 'shadowView'", ImageView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_collectIv, "field 'collectIv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_collectTv, "field 'collectTv'", TextView.class);
    target.catalogTv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_catalogTv, "field 'catalogTv'", TextView.class);
    target.wrongNumTv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_wrongNumTv, "field 'wrongNumTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.activity_exercise_rightTv, "field 'rightTv'", TextView.class);
    target.exerciseStateRV = Utils.findRequiredViewAsType(source, R.id.activity_exercise_exerciseStateRV, "field 'exerciseStateRV'", RecyclerView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.activity_exercise_dragView, "field 'dragView'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.activity_exercise_slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    // The collect layout is both a field and a click target, so it is found once as a plain View
    // and then cast, and the same reference takes the listener.
    view = Utils.findRequiredView(source, R.id.activity_exercise_collectLayout, "field 'collectLayout' and method 'onViewClicked'");
    target.collectLayout = Utils.castView(view, R.id.activity_exercise_collectLayout, "field 'collectLayout'", RelativeLayout.class);
    view2131296657 = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.viewPager = null;
    target.shadowView = null;
    target.collectIv = null;
    target.collectTv = null;
    target.catalogTv = null;
    target.wrongNumTv = null;
    target.rightTv = null;
    target.exerciseStateRV = null;
    target.dragView = null;
    target.slidingLayout = null;
    target.collectLayout = null;

    // Clearing the listener removes the view's link back to the activity, which the anonymous
    // listener holds through the captured target.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;

    this.target = null;
  }
}
