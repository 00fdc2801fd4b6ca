/*
 * Binds the views of a CategoryActivity found under a source view and wires its quit button. The
 * constructor looks up the tab layout, recycler view, stateful layout and quit button by id and
 * stores them on the target's fields. It also routes quit-button clicks, through a debouncing
 * listener, to target.onViewClicked. unbind reverses this by clearing those fields, detaching the
 * listener and dropping the target, so a second unbind throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still reach the button and remove its
   * click listener after the target's reference is cleared.
   */
  private View activityCategoryQuitButtonView;

  @UiThread
  public CategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_category_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_category_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_category_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    // The button is fetched as a plain View first because the same view is both stored on the
    // target and given the click listener.
    view = Utils.findRequiredView(source, R.id.activity_category_quit_button, "field 'activityCategoryQuitButton' and method 'onViewClicked'");
    target.activityCategoryQuitButton = Utils.castView(view, R.id.activity_category_quit_button, "field 'activityCategoryQuitButton'", ImageView.class);
    activityCategoryQuitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeated call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.recyclerView = null;
    target.statefulLayout = null;
    target.activityCategoryQuitButton = null;

    // Removing the listener stops it from keeping the target reachable once the bindings are gone.
    activityCategoryQuitButtonView.setOnClickListener(null);
    activityCategoryQuitButtonView = null;

    this.target = null;
  }
}
