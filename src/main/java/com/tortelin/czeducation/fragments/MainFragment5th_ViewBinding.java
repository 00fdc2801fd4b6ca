/*
 * Binds views from an inflated layout into fields of a MainFragment5th and sends clicks on twelve
 * of them to the fragment's single onViewClick method. The constructor looks up each view by id
 * under source, checks its type and stores it on the fragment. For each clickable view, it also
 * keeps its own reference and attaches a debouncing click listener. unbind undoes this by nulling
 * the fragment's nineteen view fields, detaching every listener and dropping the fragment. It must
 * run after construction and at most once, because a second call throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment5th_ViewBinding<T extends MainFragment5th> implements Unbinder {
  /**
   * Fragment that receives the views; it stays set from construction until unbind, and null here
   * is how unbind detects that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these twelve View fields keeps a clickable view apart from the fragment's field for
   * it, so unbind can still reach the view to detach its listener after the fragment's fields are
   * nulled.
   */
  private View collectLayoutView;

  private View orderLayoutView;

  private View downloadLayoutView;

  private View userInterestLayoutView;

  private View nicknameAndIdLayoutView;

  private View balanceLayoutView;

  private View certificateLayoutView;

  private View customerLayoutView;

  private View shareLayoutView;

  private View problemLayoutView;

  private View settingsLayoutView;

  private View userIconView;

  /**
   * Must be called on the main thread with source as the root of the fragment's inflated layout;
   * every id below is required, so a layout missing any of them makes construction fail partway.
   */
  @UiThread
  public MainFragment5th_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description is only used in the library's error report when the id is absent or
    // the view is not of the requested class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_smart_refreh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.fragmentMain5thHeadBgIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_head_bg_iv, "field 'fragmentMain5thHeadBgIv'", ImageView.class);
    target.functionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_mainFunctions, "field 'functionsRecyclerView'", RecyclerView.class);
    target.fragmentMain5thCardview1 = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_cardview1, "field 'fragmentMain5thCardview1'", CardView.class);
    target.fragmentMain5thCardview2 = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_cardview2, "field 'fragmentMain5thCardview2'", CardView.class);
    // One local is reused for every clickable view; its value is copied into the matching private
    // field before the next lookup overwrites it.
    View view;
    // Looked up as a plain View first and cast separately, so the same object serves both as the
    // typed fragment field and as the receiver of the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_collect_layout, "field 'collectLayout' and method 'onViewClick'");
    target.collectLayout = Utils.castView(view, R.id.fragment_main_5th_collect_layout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClick can tell the twelve sources apart by
        // their ids.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_order_layout, "field 'orderLayout' and method 'onViewClick'");
    target.orderLayout = Utils.castView(view, R.id.fragment_main_5th_order_layout, "field 'orderLayout'", LinearLayout.class);
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_download_layout, "field 'downloadLayout' and method 'onViewClick'");
    target.downloadLayout = Utils.castView(view, R.id.fragment_main_5th_download_layout, "field 'downloadLayout'", LinearLayout.class);
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_user_interest_layout, "field 'userInterestLayout' and method 'onViewClick'");
    // Unlike its neighbours this container is cast to RelativeLayout, so the layout file must
    // declare that id with a RelativeLayout or the cast fails.
    target.userInterestLayout = Utils.castView(view, R.id.fragment_main_5th_user_interest_layout, "field 'userInterestLayout'", RelativeLayout.class);
    userInterestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_nickname_and_id_layout, "field 'nicknameAndIdLayout' and method 'onViewClick'");
    target.nicknameAndIdLayout = Utils.castView(view, R.id.fragment_main_5th_nickname_and_id_layout, "field 'nicknameAndIdLayout'", LinearLayout.class);
    nicknameAndIdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The nickname and id text views are only stored, with no listener; clicks on them reach
    // onViewClick through the enclosing clickable layout, if at all.
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_nickname_tv, "field 'nicknameText'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.fragment_main_5th_id_tv, "field 'idText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_balance_layout, "field 'balanceLayout' and method 'onViewClick'");
    target.balanceLayout = Utils.castView(view, R.id.fragment_main_5th_balance_layout, "field 'balanceLayout'", LinearLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_certificate_layout, "field 'certificateLayout' and method 'onViewClick'");
    target.certificateLayout = Utils.castView(view, R.id.fragment_main_5th_certificate_layout, "field 'certificateLayout'", LinearLayout.class);
    certificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_customer_layout, "field 'customerLayout' and method 'onViewClick'");
    target.customerLayout = Utils.castView(view, R.id.fragment_main_5th_customer_layout, "field 'customerLayout'", LinearLayout.class);
    customerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_share_layout, "field 'shareLayout' and method 'onViewClick'");
    target.shareLayout = Utils.castView(view, R.id.fragment_main_5th_share_layout, "field 'shareLayout'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_problem_layout, "field 'problemLayout' and method 'onViewClick'");
    target.problemLayout = Utils.castView(view, R.id.fragment_main_5th_problem_layout, "field 'problemLayout'", LinearLayout.class);
    problemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_settings_layout, "field 'settingsLayout' and method 'onViewClick'");
    target.settingsLayout = Utils.castView(view, R.id.fragment_main_5th_settings_layout, "field 'settingsLayout'", LinearLayout.class);
    settingsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The user icon is clickable, whereas the header background image bound earlier has no
    // listener.
    view = Utils.findRequiredView(source, R.id.fragment_main_5th_userIcon, "field 'userIcon' and method 'onViewClick'");
    target.userIcon = Utils.castView(view, R.id.fragment_main_5th_userIcon, "field 'userIcon'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, since only this body clears the fragment
   * fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and all the field clears below act on the
    // same fragment.
    T target = this.target;
    // A second unbind, or one after a failed construction left target unset, throws here instead
    // of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment outlive its view without holding the old view
    // hierarchy alive.
    target.smartRefreshLayout = null;
    target.fragmentMain5thHeadBgIv = null;
    target.functionsRecyclerView = null;
    target.fragmentMain5thCardview1 = null;
    target.fragmentMain5thCardview2 = null;
    target.collectLayout = null;
    target.orderLayout = null;
    target.downloadLayout = null;
    target.userInterestLayout = null;
    target.nicknameAndIdLayout = null;
    target.nicknameText = null;
    target.idText = null;
    target.balanceLayout = null;
    target.certificateLayout = null;
    target.customerLayout = null;
    target.shareLayout = null;
    target.problemLayout = null;
    target.settingsLayout = null;
    target.userIcon = null;

    // Each anonymous listener captures the fragment, so removing it stops a still-referenced view
    // from keeping the fragment reachable; the private copy is then dropped as well.
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    userInterestLayoutView.setOnClickListener(null);
    userInterestLayoutView = null;
    nicknameAndIdLayoutView.setOnClickListener(null);
    nicknameAndIdLayoutView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    certificateLayoutView.setOnClickListener(null);
    certificateLayoutView = null;
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    problemLayoutView.setOnClickListener(null);
    problemLayoutView = null;
    settingsLayoutView.setOnClickListener(null);
    settingsLayoutView = null;
    // The user icon is the last of the twelve listeners cleared, matching the order in which the
    // constructor attached them.
    userIconView.setOnClickListener(null);
    userIconView = null;

    // Clearing target last marks this binding as spent, so the guard above rejects any further
    // unbind call.
    this.target = null;
  }
}
