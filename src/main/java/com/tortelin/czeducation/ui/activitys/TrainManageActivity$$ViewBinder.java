/*
 * Wires seven views of TrainManageActivity's layout into its fields: the title, the toolbar and
 * five RelativeLayout rows. bind looks up each id in source through the finder and casts it to the
 * declared type. unbind sets every one of those fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class TrainManageActivity$$ViewBinder<T extends TrainManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string with each id names the target field, so a missing view or a wrong type is reported
   * against that field. Lookups run in declaration order, and the first failure stops the later
   * assignments. The five row fields must be set before TrainManageActivity.initEvent registers
   * listeners on them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_new_staff, "field 'rlNewStaff'");
    target.rlNewStaff = finder.<RelativeLayout>castView(view, R.id.rl_new_staff, "field 'rlNewStaff'");
    view = finder.findRequiredView(source, R.id.rl_manage_course, "field 'rlManageCourse'");
    target.rlManageCourse = finder.<RelativeLayout>castView(view, R.id.rl_manage_course, "field 'rlManageCourse'");
    view = finder.findRequiredView(source, R.id.rl_law_course, "field 'rlLawCourse'");
    target.rlLawCourse = finder.<RelativeLayout>castView(view, R.id.rl_law_course, "field 'rlLawCourse'");
    view = finder.findRequiredView(source, R.id.rl_case_analysis, "field 'rlCaseAnalysis'");
    target.rlCaseAnalysis = finder.<RelativeLayout>castView(view, R.id.rl_case_analysis, "field 'rlCaseAnalysis'");
    view = finder.findRequiredView(source, R.id.rl_share_soap, "field 'rlShareSoap'");
    target.rlShareSoap = finder.<RelativeLayout>castView(view, R.id.rl_share_soap, "field 'rlShareSoap'");
  }

  /**
   * Nulls the same seven fields that bind assigned, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.rlNewStaff = null;
    target.rlManageCourse = null;
    target.rlLawCourse = null;
    target.rlCaseAnalysis = null;
    target.rlShareSoap = null;
  }
}
