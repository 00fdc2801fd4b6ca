/*
 * Looks up MyCollectionActivity's header, tab strip and pager in a source view and stores them in
 * the activity's fields. Each lookup fails at once if the id is missing or the view has another
 * type. unbind nulls the three fields and the target.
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

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_collection_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_my_collection_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_my_collection_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Clearing the target last arms the check above for any later unbind call.
    this.target = null;
  }
}
