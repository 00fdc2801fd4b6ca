/*
 * Fills ClassMembersHolder's avatar ImageView and its three TextViews from the row layout by id,
 * and clears all four in unbind. Every lookup is required, so the layout must provide each id with
 * a matching view type or construction throws. The binding keeps the target until unbind, which
 * may run only once.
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

public class ClassMembersHolder_ViewBinding<T extends ClassMembersHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassMembersHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_class_members_iconIv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_class_members_nameTv, "field 'nameTv'", TextView.class);
    target.courseTaskTv = Utils.findRequiredViewAsType(source, R.id.item_class_members_courseTaskTv, "field 'courseTaskTv'", TextView.class);
      // A new @BindView field in the holder needs a matching assignment here and a matching null
      // reset in unbind, as the exercise progress field has.
      target.exerciseTaskTv = Utils.findRequiredViewAsType(source, R.id.item_class_members_exerciseTaskTv, "field 'exerciseTaskTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.nameTv = null;
    target.courseTaskTv = null;
      target.exerciseTaskTv = null;

    this.target = null;
  }
}
