/*
 * Connects an ExerciseFragment's view fields to the views under a root view and sends clicks on
 * four of them to the fragment's single onViewClicked handler. The constructor finds each required
 * view by id, checks its type and stores it on the target. Where a view also needs a click
 * listener, it keeps the view in its own field. unbind later clears the target's fields, removes
 * those listeners and drops the target. Build it on the UI thread after the layout exists, and
 * call unbind at most once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;

public class ExerciseFragment_ViewBinding<T extends ExerciseFragment> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field because unbind nulls the target's fields before it removes
   * the listeners. The listener is removed through this reference.
   */
  private View view2131297129;

  private View view2131297127;

  private View view2131297126;

  private View view2131297128;

  @UiThread
  public ExerciseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.exerciseTypeTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_typeTv, "field 'exerciseTypeTv'", TextView.class);
    target.exerciseQuestionTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_questionTv, "field 'exerciseQuestionTv'", TextView.class);
    // Fetched as a plain View first because it serves both a field and a click listener.
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_exercise_questionImg, "field 'exerciseQuestionImg' and method 'onViewClicked'");
    // castView fails with the same kind of error if the view found is not a PhotoView.
    target.exerciseQuestionImg = Utils.castView(view, R.id.fragment_exercise_questionImg, "field 'exerciseQuestionImg'", PhotoView.class);
    view2131297129 = view;
    // DebouncingOnClickListener drops rapid repeat taps. Its debounce state is shared by all such
    // listeners, so a second tap on any bound view in the same moment is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler with the clicked view, so the fragment
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.exerciseAnswersRV = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_answersRV, "field 'exerciseAnswersRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_exercise_moreEnsureTv, "field 'exerciseMoreEnsureTv' and method 'onViewClicked'");
    target.exerciseMoreEnsureTv = Utils.castView(view, R.id.fragment_exercise_moreEnsureTv, "field 'exerciseMoreEnsureTv'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_exercise_lastTv, "field 'lastTv' and method 'onViewClicked'");
    target.lastTv = Utils.castView(view, R.id.fragment_exercise_lastTv, "field 'lastTv'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_exercise_nextTv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.fragment_exercise_nextTv, "field 'nextTv'", TextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightAnswerTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_rightAnswerTv, "field 'rightAnswerTv'", TextView.class);
    target.analysisTv = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_analysisTv, "field 'analysisTv'", TextView.class);
    target.analysisLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_analysisLayout, "field 'analysisLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed constructor, stops here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.exerciseTypeTv = null;
    target.exerciseQuestionTv = null;
    target.exerciseQuestionImg = null;
    target.exerciseAnswersRV = null;
    target.exerciseMoreEnsureTv = null;
    target.lastTv = null;
    target.nextTv = null;
    target.rightAnswerTv = null;
    target.analysisTv = null;
    target.analysisLayout = null;

    // Removing each listener stops the view from holding the fragment through the anonymous
    // listener, which captures target.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
