/*
 * Connects MyInterestActivity's bound fields to views found under the given source view, and
 * routes clicks on the submit button, area row and skip text to onViewClicked. Each lookup throws,
 * naming the field, if the id is missing or the view has the wrong type. The three clickable views
 * are kept so that unbind can detach their listeners. unbind then nulls every field and the
 * target, and a second call throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MyInterestActivity_ViewBinding<T extends MyInterestActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * Holds the submit button only so that unbind can remove its click listener.
   */
  private View view2131296740;

  private View view2131296736;

  private View view2131296739;

  @UiThread
  public MyInterestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_interest_default_header_layout, "field 'defaultHeaderLayout'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_my_interest_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_my_interest_viewpager, "field 'viewpager'", ViewPager.class);
    // The view is looked up once and then both cast into the field and given the listener; the
    // description string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.activity_my_interest_submit, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.activity_my_interest_submit, "field 'submitButton'", Button.class);
    view2131296740 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, which adds to the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaText = Utils.findRequiredViewAsType(source, R.id.activity_my_interest_area_tv, "field 'areaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_interest_area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.activity_my_interest_area_layout, "field 'areaLayout'", LinearLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.activity_my_interest_title_tv, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_interest_skip_tv, "field 'skipText' and method 'onViewClicked'");
    target.skipText = Utils.castView(view, R.id.activity_my_interest_skip_tv, "field 'skipText'", TextView.class);
    view2131296739 = view;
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
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.submitButton = null;
    target.areaText = null;
    target.areaLayout = null;
    target.titleText = null;
    target.skipText = null;

    // Removing the listeners drops their references to the target, and the view fields are then
    // cleared.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;

    this.target = null;
  }
}
