/*
 * Looks up six required views by resource id in the given source and casts each to LinearLayout,
 * storing them in the matching RecruitmentManagerActivity fields. unbind sets the same six fields
 * back to null. bind has to run after the layout holding these ids is in place, because a required
 * lookup with no matching view fails rather than leaving the field null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class RecruitmentManagerActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.RecruitmentManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_post_job, "field 'llPostJob'");
    target.llPostJob = (LinearLayout) finder.castView(view, R.id.ll_post_job, "field 'llPostJob'");
    view = finder.findRequiredView(source, R.id.ll_question_survey, "field 'llQuestionSurvey'");
    target.llQuestionSurvey = (LinearLayout) finder.castView(view, R.id.ll_question_survey, "field 'llQuestionSurvey'");
    view = finder.findRequiredView(source, R.id.ll_online_check, "field 'llOnlineCheck'");
    target.llOnlineCheck = (LinearLayout) finder.castView(view, R.id.ll_online_check, "field 'llOnlineCheck'");
    view = finder.findRequiredView(source, R.id.ll_telants, "field 'llTelants'");
    target.llTelants = (LinearLayout) finder.castView(view, R.id.ll_telants, "field 'llTelants'");
    // The id ll_ahaopin_info feeds the field llZhaopinInfo. The two spellings differ, so the id
    // must keep matching the layout, and the field name must keep matching the activity.
    view = finder.findRequiredView(source, R.id.ll_ahaopin_info, "field 'llZhaopinInfo'");
    target.llZhaopinInfo = (LinearLayout) finder.castView(view, R.id.ll_ahaopin_info, "field 'llZhaopinInfo'");
    view = finder.findRequiredView(source, R.id.ll_headhunting, "field 'llHeadhunting'");
    target.llHeadhunting = (LinearLayout) finder.castView(view, R.id.ll_headhunting, "field 'llHeadhunting'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind sets. After this call, any use of them before the next
    // bind finds null.
    target.llPostJob = null;
    target.llQuestionSurvey = null;
    target.llOnlineCheck = null;
    target.llTelants = null;
    target.llZhaopinInfo = null;
    target.llHeadhunting = null;
  }
}
