/*
 * Fills SubjectClassificationChildHolder's name text and main layout fields from the item view,
 * and releases them on unbind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class SubjectClassificationChildHolder_ViewBinding<T extends SubjectClassificationChildHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectClassificationChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_subject_classification_child_name_tv, "field 'nameText'", TextView.class);
    // mainLayout must resolve here because the holder's constructor calls setOnClickListener on it
    // right after binding. A missing id throws here instead of leaving the field null.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_subject_classification_child_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
