/*
 * Connects the online exam fragment's recycler view, stateful layout and refresh layout to views
 * in its layout, and detaches them again. The fragment's fields hold views only between this
 * constructor and unbind, which sets all three and the stored target to null.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class OnlineExamFragment_ViewBinding<T extends OnlineExamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineExamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or
    // belongs to a view of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_onlineExam_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.fragment_onlineExam_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_onlineExam_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.statefulLayout = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
