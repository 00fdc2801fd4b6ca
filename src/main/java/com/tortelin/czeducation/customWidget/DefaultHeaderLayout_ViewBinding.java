/*
 * Connects DefaultHeaderLayout to its layout: the constructor finds six views by id in source and
 * stores them in the header's package-visible fields, and unbind sets them and target back to
 * null. Every lookup is required, so a missing id, or a view of another type under an id, throws
 * during binding. A second unbind throws IllegalStateException because target is already null.
 */
package com.tortelin.czeducation.customWidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class DefaultHeaderLayout_ViewBinding<T extends DefaultHeaderLayout> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultHeaderLayout_ViewBinding(T target, View source) {
    this.target = target;

    // defaultHeaderLayoutBackLayout comes from the backLayout id, while the field named backLayout
    // below comes from the titleLayout id, so match fields by id, not by name.
    target.defaultHeaderLayoutBackLayout = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_backLayout, "field 'defaultHeaderLayoutBackLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_titleLayout_title, "field 'titleTv'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_titleLayout, "field 'backLayout'", RelativeLayout.class);
    target.rightLayoutIv = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_rightLayoutIv, "field 'rightLayoutIv'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_rightLayout, "field 'rightLayout'", RelativeLayout.class);
    // The quoted string only labels the field in the exception thrown when the lookup fails.
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.default_headerLayout_rightLayoutTv, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayoutBackLayout = null;
    target.titleTv = null;
    target.backLayout = null;
    target.rightLayoutIv = null;
    target.rightLayout = null;
    target.rightTv = null;

    // Cleared after the fields, so a repeated unbind stops at the null check above.
    this.target = null;
  }
}
