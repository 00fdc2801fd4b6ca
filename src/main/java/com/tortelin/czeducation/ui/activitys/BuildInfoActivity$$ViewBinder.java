/*
 * Looks up the title, toolbar, list and swipe-refresh views of a BuildInfoActivity by resource id
 * and stores each in the matching field; unbind sets those same four fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class BuildInfoActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.BuildInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup: when the id is not found under source, ButterKnife throws with the quoted
    // field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.sr = null;
  }
}
