/*
 * Fills and clears the annotated view fields of a MyCourseHolder. The constructor looks each id up
 * in the item view and stores it in the matching field. unbind sets every field to null so the
 * holder keeps no view references, and it can run only once.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MyCourseHolder_ViewBinding<T extends MyCourseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view found is not of the given type; the quoted field name goes into that message.
    target.courseNameText = Utils.findRequiredViewAsType(source, R.id.item_my_course_name_tv, "field 'courseNameText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.item_my_course_duration_tv, "field 'durationText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_my_course_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseNameText = null;
    target.durationText = null;
    target.imageView = null;

    this.target = null;
  }
}
