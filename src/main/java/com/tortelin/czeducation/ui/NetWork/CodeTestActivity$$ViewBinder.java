/*
 * Copies the views of the layout inflated for a CodeTestActivity into its six annotated fields,
 * and clears them again on unbind. bind must run after the content view is set, because each
 * lookup searches the source for a view id. unbind clears exactly the fields that bind filled.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

public class CodeTestActivity$$ViewBinder<T extends CodeTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up as required and casts it to the field's declared type, with the
    // quoted text naming the field if either step fails.
    view = finder.findRequiredView(source, R.id.tv_recent, "field 'tvRecent'");
    target.tvRecent = finder.castView(view, R.id.tv_recent, "field 'tvRecent'");
    view = finder.findRequiredView(source, R.id.gv_recent_exam, "field 'gvRecentExam'");
    target.gvRecentExam = finder.castView(view, R.id.gv_recent_exam, "field 'gvRecentExam'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.gv_all_quest, "field 'gvAllQuest'");
    target.gvAllQuest = finder.castView(view, R.id.gv_all_quest, "field 'gvAllQuest'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once unbinding happens.
    target.tvRecent = null;
    target.gvRecentExam = null;
    target.tvAll = null;
    target.gvAllQuest = null;
    target.scrollView = null;
    target.sr = null;
  }
}
