/*
 * Binds the title, the time text and both icons of a live catalogue group row into a
 * GroupViewHolder, and releases them. Lookups go by id in the row view and throw if a view is
 * absent; unbind nulls the four fields and then the target.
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

public class LiveCatalogueAdapter$GroupViewHolder_ViewBinding<T extends LiveCatalogueAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCatalogueAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.Item_LC_Group_title, "field 'groupTitle'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.Item_LC_Group_time, "field 'startTime'", TextView.class);
    target.groupIcon1 = Utils.findRequiredViewAsType(source, R.id.Item_LC_Group_icon1, "field 'groupIcon1'", ImageView.class);
    target.groupIcon2 = Utils.findRequiredViewAsType(source, R.id.Item_LC_Group_icon2, "field 'groupIcon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat unbind, since the first call nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupTitle = null;
    target.startTime = null;
    target.groupIcon1 = null;
    target.groupIcon2 = null;

    this.target = null;
  }
}
