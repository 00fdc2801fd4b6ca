/*
 * Connects the exercise screen's layout views to MainActivity2's fields and clears them again.
 * bind looks up each of nine ids in source through the Finder, casts each view to the field's
 * declared type and stores it on target. unbind sets the same nine fields back to null. bind has
 * to run after the layout is in place, because every lookup is required.
 */
package com.tortelin.czeducation.com.pelvizo.testpackage;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.CanotSlidingViewpager;

public class MainActivity2$$ViewBinder<T extends com.tortelin.czeducation.com.pelvizo.testpackage.MainActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id and assigns one field. The quoted description names that
   * field, so a missing view or a wrong type is reported against it. findRequiredView fails
   * instead of handing back null when the id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_Activity_Exercise_ViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.Dzw_Activity_Exercise_ViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout1, "field 'innerLayout1'");
    target.innerLayout1 = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout1, "field 'innerLayout1'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2, "field 'innerLayout2'");
    target.innerLayout2 = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2, "field 'innerLayout2'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2_Collect, "field 'collectLayout'");
    target.collectLayout = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2_Collect, "field 'collectLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2_right_tv, "field 'rightAnswerCount'");
    target.rightAnswerCount = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2_right_tv, "field 'rightAnswerCount'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2_wrong_tv, "field 'wrongAnswerCount'");
    target.wrongAnswerCount = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2_wrong_tv, "field 'wrongAnswerCount'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2_reference_tv, "field 'referenceTv'");
    target.referenceTv = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2_reference_tv, "field 'referenceTv'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout2_answers, "field 'showPopuLayout'");
    target.showPopuLayout = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout2_answers, "field 'showPopuLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Exercise_bottomLayout_innerLayout1_commentEditText, "field 'commentEditText'");
    target.commentEditText = finder.castView(view, R.id.Dzw_Exercise_bottomLayout_innerLayout1_commentEditText, "field 'commentEditText'");
  }

  /**
   * Drops every view reference that bind assigned, so target no longer holds views once unbound.
   * It leaves source untouched.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.innerLayout1 = null;
    target.innerLayout2 = null;
    target.collectLayout = null;
    target.rightAnswerCount = null;
    target.wrongAnswerCount = null;
    target.referenceTv = null;
    target.showPopuLayout = null;
    target.commentEditText = null;
  }
}
