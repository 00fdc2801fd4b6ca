/*
 * Connects CourseCenterScreen1Rv1Holder's four @BindView fields (flag, icon, name and outer
 * layout) to views in the row by id and type, and clears them again in unbind(). The holder can
 * use those fields only between construction and unbind(). unbind() also drops the target, so
 * calling it twice throws.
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

public class CourseCenterScreen1Rv1Holder_ViewBinding<T extends CourseCenterScreen1Rv1Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCenterScreen1Rv1Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order. The first id missing from source throws an IllegalStateException
    // naming that field, and no later field is set.
    target.flagIv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_rv1_flag, "field 'flagIv'", ImageView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_rv1_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_rv1_name, "field 'nameTv'", TextView.class);
    target.outterLayout = Utils.findRequiredViewAsType(source, R.id.item_course_center_screen1_outterLayout, "field 'outterLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flagIv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.outterLayout = null;

    this.target = null;
  }
}
