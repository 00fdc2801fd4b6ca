/*
 * Binds the views of MainFragment1st's layout into the fragment's fields and wires the floating
 * button and the search layout to target.onViewClicked through ButterKnife's debouncing listeners.
 * The constructor does all binding at once, and unbind undoes it: it nulls every bound field,
 * detaches both click listeners and drops the target. unbind may run only once, because a second
 * call finds the target cleared and throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.VerticalViewPager;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment1st_ViewBinding<T extends MainFragment1st> implements Unbinder {
  protected T target;

  /**
   * Keeps the floating button so unbind can remove its click listener.
   */
  private View view2131297151;

  /**
   * Keeps the search layout, which has no field of its own, so unbind can remove its listener.
   */
  private View view2131297195;

  @UiThread
  public MainFragment1st_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at binding time when the view is absent or of a different type,
    // so every id here must exist in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_headerLayout, "field 'toolbar'", Toolbar.class);
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_mzBannerView, "field 'mzBannerView'", MZBannerView.class);
    target.functionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_mainFunctions, "field 'functionsRecyclerView'", RecyclerView.class);
    target.fragmentMain1stNewsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_newsLayout, "field 'fragmentMain1stNewsLayout'", RelativeLayout.class);
    target.fragmentMain1stCardview = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_cardview, "field 'fragmentMain1stCardview'", CardView.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_verticalViewPager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    // The floating button is found once as a plain View for the listener, then cast to
    // FloatingActionButton for the field.
    view = Utils.findRequiredView(source, R.id.fragment_main_1st_floating_action_button, "field 'homeVoiceButton' and method 'onViewClicked'");
    target.homeVoiceButton = Utils.castView(view, R.id.fragment_main_1st_floating_action_button, "field 'homeVoiceButton'", FloatingActionButton.class);
    view2131297151 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_1st_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The search layout is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.fragment_main_home_search_layout, "method 'onViewClicked'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mzBannerView = null;
    target.functionsRecyclerView = null;
    target.fragmentMain1stNewsLayout = null;
    target.fragmentMain1stCardview = null;
    target.verticalViewPager = null;
    target.recommendRecyclerView = null;
    target.homeVoiceButton = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the fragment.
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;

    this.target = null;
  }
}
