/*
 * Connects an AnnouncementListHolder to its layout. The constructor finds the title, time and
 * layout views by id and writes them into the holder's fields, and unbind sets those fields and
 * the target back to null. A second unbind on the same instance throws IllegalStateException.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class AnnouncementListHolder_ViewBinding<T extends AnnouncementListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.item_announcement_list_title, "field 'titleText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.item_announcement_list_time, "field 'timeText'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_announcement_list_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to its views.
    target.titleText = null;
    target.timeText = null;
    target.linearLayout = null;

    this.target = null;
  }
}
