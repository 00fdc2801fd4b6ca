/*
 * Connects MainFragment4th to its inflated layout: the constructor finds each required view in
 * source, stores it in the matching field of target, and gives the search layout and the collect
 * icon debounced click listeners that call target.onViewClicked. unbind reverses this by clearing
 * the fields, removing both listeners and dropping target, so it can run only once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MainFragment4th_ViewBinding<T extends MainFragment4th> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the search layout; the next field does the same
   * for the collect icon.
   */
  private View view2131297056;

  private View view2131297052;

  @UiThread
  public MainFragment4th_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method being bound and is used in the exception Butter
    // Knife throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fragment_4th_secrchLayout, "field 'secrchLayout' and method 'onViewClicked'");
    target.secrchLayout = Utils.castView(view, R.id.fragment_4th_secrchLayout, "field 'secrchLayout'", RelativeLayout.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kindRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_4th_recyclerView, "field 'kindRecyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_4th_fragment, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_4th_collectIv, "method 'onViewClicked'");
    view2131297052 = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.secrchLayout = null;
    target.kindRecyclerView = null;
    target.frameLayout = null;

    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;

    this.target = null;
  }
}
