/*
 * Binds NewsListActivity's toolbar, ViewPager and TabLayout fields to views found under source.
 * unbind nulls the three fields and target, and a second call throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_news_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_news_list_viewpager, "field 'viewPager'", ViewPager.class);
    // This id is spelled acitvity_news_list_tabLayout, unlike the other two, and the layout must
    // define it under that exact name or binding throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_news_list_tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
