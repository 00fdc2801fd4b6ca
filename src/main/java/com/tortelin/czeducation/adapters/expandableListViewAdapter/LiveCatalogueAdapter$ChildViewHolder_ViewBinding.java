/*
 * Binds the two connector lines, the title and the end time text of a live catalogue child row
 * into a ChildViewHolder, and releases them. Each view is looked up by id in the row view, and the
 * lookup throws if the view is absent; unbind nulls the four fields, then the target.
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

public class LiveCatalogueAdapter$ChildViewHolder_ViewBinding<T extends LiveCatalogueAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCatalogueAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.childUpline = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_line1, "field 'childUpline'", ImageView.class);
    target.childDownline = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_line2, "field 'childDownline'", ImageView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_title, "field 'childTitle'", TextView.class);
    target.childEndTime = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_endtime, "field 'childEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childUpline = null;
    target.childDownline = null;
    target.childTitle = null;
    target.childEndTime = null;

    this.target = null;
  }
}
