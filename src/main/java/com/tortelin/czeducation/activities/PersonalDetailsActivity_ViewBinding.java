/*
 * Wires PersonalDetailsActivity to its inflated layout. The constructor looks up each annotated
 * view in source by id, checks its type and stores it in the activity's package-visible field,
 * then gives three views click listeners that all forward to onViewClicked. unbind reverses this,
 * clearing the fields and listeners so the views can be released. It works once, and a second call
 * throws. The constructor must run after the layout is set, or the required lookups fail.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalDetailsActivity_ViewBinding<T extends PersonalDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove the listeners attached here.
   */
  private View viewSendMsgTv;

  private View viewLayout3;

  private View viewStudentNameLayout;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_nickNameTv, "field 'nickNameTv'", TextView.class);
    target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_enterpriseNameTv, "field 'enterpriseNameTv'", TextView.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_userIconIv, "field 'userIconIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_userNameTv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_userPhoneTv, "field 'userPhoneTv'", TextView.class);
    target.departmentNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_userDepartmentNameTv, "field 'departmentNameTv'", TextView.class);
    target.taskRv = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_taskRv, "field 'taskRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_details_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_enterprise_group_details_sendMsgTv, "method 'onViewClicked'");
    viewSendMsgTv = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_details_layout3, "method 'onViewClicked'");
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_details_studentNameLayout, "method 'onViewClicked'");
    viewStudentNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.nickNameTv = null;
    target.enterpriseNameTv = null;
    target.userIconIv = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.departmentNameTv = null;
    target.taskRv = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to target, which they
    // captured as a final parameter.
    viewSendMsgTv.setOnClickListener(null);
    viewSendMsgTv = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
    viewStudentNameLayout.setOnClickListener(null);
    viewStudentNameLayout = null;

    this.target = null;
  }
}
