/*
 * Connects PersonalTaskActivity's header, pager and tab fields to their views by id on
 * construction and clears them in unbind, which may be called only once. No click listeners are
 * bound here.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class PersonalTaskActivity_ViewBinding<T extends PersonalTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_task_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_personal_task_viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_personal_task_tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
