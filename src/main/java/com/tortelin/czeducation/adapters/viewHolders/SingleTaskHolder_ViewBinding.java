/*
 * Wires all eight view fields of SingleTaskHolder to views found by id in the item layout, and
 * nulls them on unbind so the holder stops referencing those views. SingleTaskHolder's bindHolder
 * uses every one of these fields, so each must be set before the first bind.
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
import com.dinuscxj.progressbar.CircleProgressBar;

public class SingleTaskHolder_ViewBinding<T extends SingleTaskHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleTaskHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call names its field in the description. That name appears in
    // the exception message when the id is missing or the view has another type, including for the
    // CircleProgressBar lookup.
    target.taskImg = Utils.findRequiredViewAsType(source, R.id.item_single_task_img, "field 'taskImg'", ImageView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.item_single_task_icon, "field 'taskIcon'", ImageView.class);
    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_titleTv, "field 'taskTitleTv'", TextView.class);
    target.taskStartTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_startTv, "field 'taskStartTv'", TextView.class);
    target.taskEndTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_endTv, "field 'taskEndTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_progressTv, "field 'progressTv'", TextView.class);
    target.passPersentTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_PassPersentTv, "field 'passPersentTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.item_single_task_progress, "field 'progressbar'", CircleProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is single-use: it clears target last, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskImg = null;
    target.taskIcon = null;
    target.taskTitleTv = null;
    target.taskStartTv = null;
    target.taskEndTv = null;
    target.progressTv = null;
    target.passPersentTv = null;
    target.progressbar = null;

    this.target = null;
  }
}
