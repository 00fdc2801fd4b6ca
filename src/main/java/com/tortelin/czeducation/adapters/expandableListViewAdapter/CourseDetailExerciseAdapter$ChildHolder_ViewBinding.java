/*
 * Binds the six views of an exercise child row into a ChildHolder and releases them again. The
 * constructor looks each view up by id in the given row view and stores it in the matching holder
 * field; ButterKnife's findRequiredViewAsType throws if a view is missing or of another type.
 * unbind nulls the same fields and then the stored target, so a binding can be released only once.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;

public class CourseDetailExerciseAdapter$ChildHolder_ViewBinding<T extends CourseDetailExerciseAdapter.ChildHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailExerciseAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.leftLine1 = Utils.findRequiredViewAsType(source, R.id.item_course_detail_exercise_child_line1, "field 'leftLine1'", ImageView.class);
    target.leftLine2 = Utils.findRequiredViewAsType(source, R.id.item_course_detail_exercise_child_line2, "field 'leftLine2'", ImageView.class);
    target.bottomIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_exercise_child_bottomIv, "field 'bottomIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_title, "field 'titleTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_stateIv, "field 'stateIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_course_detail_exercise_child_progressbar, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftLine1 = null;
    target.leftLine2 = null;
    target.bottomIv = null;
    target.titleTv = null;
    target.stateIv = null;
    target.progressBar = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
