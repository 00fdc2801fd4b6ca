/*
 * Connects CaseExamFragment's annotated fields to views found by id in the inflated layout. Clicks
 * on the last, next and confirm views are routed to onViewClicked through debouncing listeners.
 * unbind reverses all of this and can run only once per binding.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;

public class CaseExamFragment_ViewBinding<T extends CaseExamFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps each clicked view so unbind can remove its listener. The confirm view has no field on
   * the fragment, so this reference is the only one kept for it.
   */
  private View view2131297093;

  private View view2131297094;

  private View view2131297091;

  @UiThread
  public CaseExamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method tied to this id and is used when reporting
    // a missing view.
    view = Utils.findRequiredView(source, R.id.fragment_exam_case_lastTv, "field 'lastTv' and method 'onViewClicked'");
    target.lastTv = Utils.castView(view, R.id.fragment_exam_case_lastTv, "field 'lastTv'", TextView.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_exam_case_nextTv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.fragment_exam_case_nextTv, "field 'nextTv'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.fragment_exam_case_questionTv, "field 'questionTv'", TextView.class);
    target.questionImgsRv = Utils.findRequiredViewAsType(source, R.id.fragment_exam_case_imgsRecyclerView, "field 'questionImgsRv'", RecyclerView.class);
    target.answerExpandableListView=
            Utils.findRequiredViewAsType(source,
                    R.id.fragment_exam_case_answerExpandableListView,
                    "field 'answerExpandableListView'",
                    NoScrollExpandableListView.class);
    // Only a click handler is attached here, because the fragment has no field for the confirm
    // view.
    view = Utils.findRequiredView(source, R.id.fragment_exam_case_ensureTv, "method 'onViewClicked'");
    view2131297091 = view;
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
    // target is set to null at the end, so a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lastTv = null;
    target.nextTv = null;
    target.questionTv = null;
    target.questionImgsRv = null;
    target.answerExpandableListView = null;

    // Removing the listeners and clearing the references stops the views from keeping the fragment
    // reachable through them.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;

    this.target = null;
  }
}
