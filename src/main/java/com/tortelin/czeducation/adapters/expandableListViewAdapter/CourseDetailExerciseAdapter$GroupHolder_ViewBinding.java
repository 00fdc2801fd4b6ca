/*
 * Binds the title text and the expand arrow of an exercise group row into a GroupHolder, and
 * unbind releases them. Each view is looked up by id in the row view, and the lookup throws if the
 * view is absent; unbind nulls both fields and then the target.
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

public class CourseDetailExerciseAdapter$GroupHolder_ViewBinding<T extends CourseDetailExerciseAdapter.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailExerciseAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_parent_title, "field 'titleTv'", TextView.class);
    target.indicatorIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_parent_indicator, "field 'indicatorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.indicatorIv = null;

    this.target = null;
  }
}
