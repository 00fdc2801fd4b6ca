/*
 * Looks up the seven views named by CoinRecordActivity's @BindView fields and stores them into
 * that activity. The coin layout also gets a click listener that calls the activity's
 * onViewClicked. That view is kept in coinLayoutView so unbind can detach the listener as well as
 * null every field. A second unbind throws because the target is cleared at the end.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class CoinRecordActivity_ViewBinding<T extends CoinRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View coinLayoutView;

  @UiThread
  public CoinRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.coinNumText = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_coin_num_text, "field 'coinNumText'", TextView.class);
    View view;
    // Lookup and type check are split here because the same view also receives the click binding;
    // the quoted text names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.coin_record_activity_coin_layout, "field 'coinLayout' and method 'onViewClicked'");
    target.coinLayout = Utils.castView(view, R.id.coin_record_activity_coin_layout, "field 'coinLayout'", ConstraintLayout.class);
    coinLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.coin_record_activity_spinner, "field 'spinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.coinNumText = null;
    target.coinLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.statefulLayout = null;
    target.spinner = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;

    this.target = null;
  }
}
