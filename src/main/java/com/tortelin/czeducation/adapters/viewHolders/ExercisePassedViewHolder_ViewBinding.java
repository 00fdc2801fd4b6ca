/*
 * ButterKnife binder for ExercisePassedViewHolder. The constructor resolves seven views from the
 * item layout by id and writes them into the holder's package-visible fields. unbind() sets all
 * seven back to null before dropping the holder reference.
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

public class ExercisePassedViewHolder_ViewBinding<T extends ExercisePassedViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExercisePassedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemSingleTaskIcon = Utils.findRequiredViewAsType(source, R.id.item_single_task_icon, "field 'itemSingleTaskIcon'", ImageView.class);
    target.itemSingleTaskTitleTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_titleTv, "field 'itemSingleTaskTitleTv'", TextView.class);
    target.itemSingleTaskStartTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_startTv, "field 'itemSingleTaskStartTv'", TextView.class);
    target.itemSingleTaskEndTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_endTv, "field 'itemSingleTaskEndTv'", TextView.class);
    target.itemSingleTaskProgressTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_progressTv, "field 'itemSingleTaskProgressTv'", TextView.class);
    // The progress view is requested as CircleProgressBar, so the layout must declare that class
    // at this id or the lookup throws.
    target.itemSingleTaskProgress = Utils.findRequiredViewAsType(source, R.id.item_single_task_progress, "field 'itemSingleTaskProgress'", CircleProgressBar.class);
    target.itemSingleTaskPassPersentTv = Utils.findRequiredViewAsType(source, R.id.item_single_task_PassPersentTv, "field 'itemSingleTaskPassPersentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first, so the null check and the clearing below all act on
    // one reference.
    T target = this.target;
    // Calling unbind() twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSingleTaskIcon = null;
    target.itemSingleTaskTitleTv = null;
    target.itemSingleTaskStartTv = null;
    target.itemSingleTaskEndTv = null;
    target.itemSingleTaskProgressTv = null;
    target.itemSingleTaskProgress = null;
    target.itemSingleTaskPassPersentTv = null;

    this.target = null;
  }
}
