/*
 * Binds the search-result fragment's layout views into its fields with Butter Knife and connects
 * two of them to its click handler. The constructor finds each required view by id in the source
 * view, casts it to the field's type and stores it on the target. The submit text and the talk
 * button also get click listeners that forward to onViewClicked, and both are kept in fields so
 * unbind can detach those listeners. unbind nulls every bound field and works only once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MainSearchResultFragment_ViewBinding<T extends MainSearchResultFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the submit text view so unbind can remove the click listener set on it.
   */
  private View view2131297227;

  /**
   * Holds the talk button so unbind can remove its click listener as well.
   */
  private View view2131297229;

  @UiThread
  public MainSearchResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_search_result_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_main_search_result_viewpager, "field 'viewpager'", ViewPager.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.fragment_main_search_result_content_et, "field 'contentEdit'", EditText.class);
    // The description string is what the thrown error names if this id is missing from the layout,
    // so it lists both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.fragment_main_search_result_submit_tv, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.fragment_main_search_result_submit_tv, "field 'submitText'", TextView.class);
    view2131297227 = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_main_search_result_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fragment_main_search_result_talk_btn, "field 'talkButton' and method 'onViewClicked'");
    target.talkButton = Utils.castView(view, R.id.fragment_main_search_result_talk_btn, "field 'talkButton'", ImageView.class);
    view2131297229 = view;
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
    // The target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.contentEdit = null;
    target.submitText = null;
    target.toolbar = null;
    target.talkButton = null;

    // Clearing the listeners drops the anonymous listeners, which hold the target.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
  }
}
