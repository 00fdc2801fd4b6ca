/*
 * Does the work of ButterKnife.bind for AskQuestionTypeFragment: it looks up both wheels by id and
 * routes clicks on the ensure view to onViewClicked. unbind clears the wheel fields, removes the
 * click listener and drops the target.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.BEWheelView;

public class AskQuestionTypeFragment_ViewBinding<T extends AskQuestionTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the ensure view so unbind can remove the listener it was given.
   */
  private View view2131297060;

  @UiThread
  public AskQuestionTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.fragment_ask_question_type_wheelView1, "field 'wheelView1'", BEWheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.fragment_ask_question_type_wheelView2, "field 'wheelView2'", BEWheelView.class);
    view2131297060 = Utils.findRequiredView(source, R.id.fragment_ask_question_type_ensureTv, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view2131297060.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelView1 = null;
    target.wheelView2 = null;

    // Removing the listener stops the ensure view from holding the fragment through the anonymous
    // class after unbinding.
    view2131297060.setOnClickListener(null);
    view2131297060 = null;

    this.target = null;
  }
}
