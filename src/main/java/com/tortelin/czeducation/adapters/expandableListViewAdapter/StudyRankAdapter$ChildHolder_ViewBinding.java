/*
 * Connects the three text views of a ranking entry's detail row to ChildHolder. ButterKnife.bind
 * in the ChildHolder constructor finds this class by name and runs its constructor, which looks up
 * each view by id. Calling unbind later clears those fields.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class StudyRankAdapter$ChildHolder_ViewBinding<T extends StudyRankAdapter.ChildHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudyRankAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_child_timeTv, "field 'timeTv'", TextView.class);
    target.exerciseNumTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_child_exerciseNumTv, "field 'exerciseNumTv'", TextView.class);
    target.accuracyTv = Utils.findRequiredViewAsType(source, R.id.item_study_rank_child_accuracyTv, "field 'accuracyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.exerciseNumTv = null;
    target.accuracyTv = null;

    this.target = null;
  }
}
