/*
 * Binds MemberScoreActivity's five view fields. bind finds each id in the source, casts the view
 * to the field's type and assigns it, and unbind nulls the same fields. ButterKnife.bind(this) in
 * the activity's onCreate calls it after setContentView.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

public class MemberScoreActivity$$ViewBinder<T extends MemberScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws, and the message names the quoted field.
   * lvRecentTest and lvAllTest must both be NoScrollListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.lv_recent_test, "field 'lvRecentTest'");
    target.lvRecentTest = finder.castView(view, R.id.lv_recent_test, "field 'lvRecentTest'");
    view = finder.findRequiredView(source, R.id.lv_all_test, "field 'lvAllTest'");
    target.lvAllTest = finder.castView(view, R.id.lv_all_test, "field 'lvAllTest'");
  }

  /**
   * Nulling the fields releases the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.ll1 = null;
    target.lvRecentTest = null;
    target.lvAllTest = null;
  }
}
