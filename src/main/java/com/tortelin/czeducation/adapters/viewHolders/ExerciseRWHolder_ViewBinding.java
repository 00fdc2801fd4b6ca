/*
 * ButterKnife binder for ExerciseRWHolder. The constructor finds the image and text views by id
 * and stores them in the holder. unbind() nulls both fields and its own target, so it can succeed
 * only once.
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

public class ExerciseRWHolder_ViewBinding<T extends ExerciseRWHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExerciseRWHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.Iv = Utils.findRequiredViewAsType(source, R.id.item_exercise_rw_iv, "field 'Iv'", ImageView.class);
    target.Tv = Utils.findRequiredViewAsType(source, R.id.item_exercise_rw_tv, "field 'Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Iv = null;
    target.Tv = null;

    this.target = null;
  }
}
