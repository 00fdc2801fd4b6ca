/*
 * Connects a MyAnswerActivity to its layout. The constructor finds the header, list, stateful
 * container and refresh views in the source view and stores them in the activity's fields. It then
 * attaches a debounced click listener that forwards taps on the button layout to the activity's
 * onViewClicked. unbind undoes all of this and drops the target, so it can succeed only once per
 * binding.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can detach its listener; it is set in the constructor and
   * nulled in unbind.
   */
  private View view2131296725;

  @UiThread
  public MyAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_answer_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_answer_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_answer_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_answer_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view2131296725 = Utils.findRequiredView(source, R.id.activity_my_answer_button_layout, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeat clicks before doClick runs, so a quick
    // double tap does not call onViewClicked twice.
    view2131296725.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultHeaderLayout = null;
    target.recyclerView = null;
    target.statefulLayout = null;
    target.smartRefreshLayout = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;

    this.target = null;
  }
}
