/*
 * Connects CaseQuestionFragment's annotated fields to the views of its layout and routes clicks on
 * the previous, next and confirm buttons to onViewClicked. The constructor looks up each view in
 * source by id and assigns it to the target. The three clickable views are also kept in fields so
 * that unbind can detach their listeners. unbind can run only once per binding: it clears every
 * view field on the target, removes the listeners and drops the target, and a second call throws.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.NoScrollExpandableListView;
import com.pelvizo.mainlibrary.customWidget.TextProgressBar;

public class CaseQuestionFragment_ViewBinding<T extends CaseQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the last, next and confirm views in that order, kept only so unbind can remove
   * their click listeners.
   */
  private View view2131297115;

  private View view2131297116;

  private View view2131297113;

  @UiThread
  public CaseQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, so the layout must contain every bound id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_scrollView, "field 'scrollView'", ScrollView.class);
    target.questionTypeTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_typeTv, "field 'questionTypeTv'", TextView.class);
    // Views with a click handler are looked up and then cast in two steps, so the same View both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.fragment_exercise_case_lastTv, "field 'lastTv' and method 'onViewClicked'");
    target.lastTv = Utils.castView(view, R.id.fragment_exercise_case_lastTv, "field 'lastTv'", TextView.class);
    view2131297115 = view;
    // DebouncingOnClickListener drops clicks that follow right after one it has already taken,
    // then passes the view to onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_exercise_case_nextTv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.fragment_exercise_case_nextTv, "field 'nextTv'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_questionTv, "field 'questionTv'", TextView.class);
    target.questionImgsRv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_imgsRecyclerView, "field 'questionImgsRv'", RecyclerView.class);
    target.answerExpandableListView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_answerExpandableListView, "field 'answerExpandableListView'", NoScrollExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.fragment_exercise_case_ensureTv, "field 'ensureTv' and method 'onViewClicked'");
    target.ensureTv = Utils.castView(view, R.id.fragment_exercise_case_ensureTv, "field 'ensureTv'", TextView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightAnswerTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_rightAnswerTv, "field 'rightAnswerTv'", TextView.class);
    target.rightRateBar = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_rightRateBar, "field 'rightRateBar'", TextProgressBar.class);
    target.wrongRateBar = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_wrongRateBar, "field 'wrongRateBar'", TextProgressBar.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_statisticsLayout, "field 'statisticsLayout'", LinearLayout.class);
    target.analysisTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_analysisTv, "field 'analysisTv'", TextView.class);
    target.analysisLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_case_analysisLayout, "field 'analysisLayout'", LinearLayout.class);
    target.answerImgsRv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_answerImgsRecyclerView, "field 'answerImgsRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so this check makes a second unbind fail instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the views from the target; any later use of them in the
    // fragment meets null.
    target.scrollView = null;
    target.questionTypeTv = null;
    target.lastTv = null;
    target.nextTv = null;
    target.questionTv = null;
    target.questionImgsRv = null;
    target.answerExpandableListView = null;
    target.ensureTv = null;
    target.rightAnswerTv = null;
    target.rightRateBar = null;
    target.wrongRateBar = null;
    target.statisticsLayout = null;
    target.analysisTv = null;
    target.analysisLayout = null;
    target.answerImgsRv = null;

    // Each listener is removed and its reference dropped, so the views no longer call back into
    // the target.
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;

    this.target = null;
  }
}
