/*
 * Connects CourseCenterScreen2Holder's text view, two image views and outer layout to the row's
 * views by id and type, and releases them in unbind(). The four assignments in the constructor
 * mirror the four nulls in unbind(), so a field added on one side must be added on the other.
 * unbind() clears the target last, so a second call fails.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseCenterScreen2Holder_ViewBinding<T extends CourseCenterScreen2Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCenterScreen2Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // from source or the view has another type.
    target.screen2Tv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_tv, "field 'screen2Tv'", TextView.class);
    target.screen2Iv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_iv, "field 'screen2Iv'", ImageView.class);
    target.screen2flag = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_flag, "field 'screen2flag'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen2_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, and the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.screen2Tv = null;
    target.screen2Iv = null;
    target.screen2flag = null;
    target.layout = null;

    this.target = null;
  }
}
