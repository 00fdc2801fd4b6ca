/*
 * Looks up the six views that ClassMembersActivity's @BindView fields name and stores them into
 * that activity's fields, checking each one's type. The constructor must run before the activity
 * reads those fields. unbind sets every field back to null and drops the target, so a second
 * unbind throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class ClassMembersActivity_ViewBinding<T extends ClassMembersActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field in the quoted text if the id is missing from
   * source or the view has the wrong class.
   */
  @UiThread
  public ClassMembersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_indexBar, "field 'indexBar'", IndexBar.class);
    target.sideBarHintTv = Utils.findRequiredViewAsType(source, R.id.activity_classMembers_sideBarHint, "field 'sideBarHintTv'", TextView.class);
  }

  /**
   * Clears the fields so the activity no longer holds its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statefulLayout = null;
    target.indexBar = null;
    target.sideBarHintTv = null;

    this.target = null;
  }
}
