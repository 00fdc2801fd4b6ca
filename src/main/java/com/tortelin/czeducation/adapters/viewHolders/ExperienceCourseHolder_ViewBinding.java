/*
 * ButterKnife binder for ExperienceCourseHolder. The constructor resolves the cover image, title
 * and lesson-count views by id into the holder's fields. unbind() clears the three fields and the
 * target reference.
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

public class ExperienceCourseHolder_ViewBinding<T extends ExperienceCourseHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceCourseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw with the field named in
    // the message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_experience_course_iconIv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_experience_course_titleTv, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.item_experience_course_courseNumTv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind(), after the first call has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.titleTv = null;
    target.numTv = null;

    this.target = null;
  }
}
