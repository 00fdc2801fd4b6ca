/*
 * Connects MainFragment3rd's view fields to views found by id under the given root view, and sends
 * clicks on the three tab layouts to its onViewClicked. The constructor must run before the
 * fragment touches those fields. unbind reverses the binding once: it nulls the fields, removes
 * the click listeners and clears the target, and a second call throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MainFragment3rd_ViewBinding<T extends MainFragment3rd> implements Unbinder {
  /**
   * A null target means the bindings were already cleared, and unbind checks for that.
   */
  protected T target;

  /**
   * The three clickable tab views are kept so that unbind can detach their listeners.
   */
  private View view2131297044;

  private View view2131297041;

  private View view2131297047;

  @UiThread
  public MainFragment3rd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a required view is missing or has the wrong type, ButterKnife fails here with an error
    // naming the field, so the layout must contain every one of these ids.
    target.mineLayoutTv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_mineLayout_tv, "field 'mineLayoutTv'", TextView.class);
    target.mineLayoutIv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_mineLayout_iv, "field 'mineLayoutIv'", ImageView.class);
    target.liveLayoutTv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_liveLayout_tv, "field 'liveLayoutTv'", TextView.class);
    target.liveLayoutIv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_liveLayout_iv, "field 'liveLayoutIv'", ImageView.class);
    target.reviewLayoutTv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_reviewLayout_tv, "field 'reviewLayoutTv'", TextView.class);
    target.reviewLayoutIv = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_reviewLayout_iv, "field 'reviewLayoutIv'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fragment_3rd_viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_3rd_mineLayout, "method 'onViewClicked'");
    view2131297044 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked. The same
    // setup is repeated for the live and review tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_3rd_liveLayout, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_3rd_reviewLayout, "method 'onViewClicked'");
    view2131297047 = view;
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
    // Calling unbind twice throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineLayoutTv = null;
    target.mineLayoutIv = null;
    target.liveLayoutTv = null;
    target.liveLayoutIv = null;
    target.reviewLayoutTv = null;
    target.reviewLayoutIv = null;
    target.viewpager = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;

    this.target = null;
  }
}
