/*
 * Connects a FunctionSearchResultFragment's eight view fields to the views under a root view. Taps
 * on the background layout and on the cancel and submit buttons go to the fragment's
 * onViewClicked. The constructor finds each view by id, checks its type and stores it on the
 * target. It keeps the three clickable views in fields of its own so that unbind can remove their
 * listeners after the target's fields are cleared. unbind may run only once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class FunctionSearchResultFragment_ViewBinding<T extends FunctionSearchResultFragment> implements Unbinder {
  /**
   * The bound fragment, set to null by unbind so that a repeat call is caught.
   */
  protected T target;

  /**
   * The clickable views are held here because the target's own fields are nulled before the
   * listeners are removed.
   */
  private View view2131297140;

  private View view2131297135;

  private View view2131297141;

  @UiThread
  public FunctionSearchResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message uses the description string.
    target.leftTimeText = Utils.findRequiredViewAsType(source, R.id.fragment_function_search_result_left_time_tv, "field 'leftTimeText'", TextView.class);
    target.leftTimeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_function_search_result_left_time_layout, "field 'leftTimeLayout'", LinearLayout.class);
    target.searchResultImage = Utils.findRequiredViewAsType(source, R.id.fragment_function_search_result_iv, "field 'searchResultImage'", ImageView.class);
    target.searchResultText = Utils.findRequiredViewAsType(source, R.id.fragment_function_search_result_tv, "field 'searchResultText'", TextView.class);
    // Looked up as a plain View because it serves both a field and a listener. The cast follows on
    // the next line.
    view = Utils.findRequiredView(source, R.id.fragment_function_search_result_main_layout, "field 'searchResultMainLayout' and method 'onViewClicked'");
    target.searchResultMainLayout = Utils.castView(view, R.id.fragment_function_search_result_main_layout, "field 'searchResultMainLayout'", RelativeLayout.class);
    view2131297140 = view;
    // The debounced listener drops quick repeat taps, and its state is shared with the other bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls onViewClicked with itself, and the fragment tells them apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_function_search_result_cancel_btn, "field 'searchResultCancelButton' and method 'onViewClicked'");
    target.searchResultCancelButton = Utils.castView(view, R.id.fragment_function_search_result_cancel_btn, "field 'searchResultCancelButton'", Button.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_function_search_result_submit_btn, "field 'searchResultSubmitButton' and method 'onViewClicked'");
    target.searchResultSubmitButton = Utils.castView(view, R.id.fragment_function_search_result_submit_btn, "field 'searchResultSubmitButton'", Button.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchResultButtonLayout = Utils.findRequiredViewAsType(source, R.id.fragment_function_search_result_button_layout, "field 'searchResultButtonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a second unbind before it tries to clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftTimeText = null;
    target.leftTimeLayout = null;
    target.searchResultImage = null;
    target.searchResultText = null;
    target.searchResultMainLayout = null;
    target.searchResultCancelButton = null;
    target.searchResultSubmitButton = null;
    target.searchResultButtonLayout = null;

    // Removing the listeners frees the views from the anonymous listeners, which capture the
    // fragment.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;

    // Cleared last, so any later unbind hits the guard.
    this.target = null;
  }
}
