/*
 * Binds the four views of a ServiceManualListActivity (header, list, pull-to-refresh container and
 * state container) into the activity's fields by resource id, and clears them again on unbind.
 * Each lookup with findRequiredViewAsType fails with the quoted field name when the id is missing
 * or the view is of another type. The constructor must run before unbind. After unbind, the stored
 * target is null, so a second unbind throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class ServiceManualListActivity_ViewBinding<T extends ServiceManualListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceManualListActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_service_manual_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.common_layout_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once; repeating it is treated as a programming error,
    // not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;

    // Dropping the target releases the activity, and it also arms the guard above.
    this.target = null;
  }
}
