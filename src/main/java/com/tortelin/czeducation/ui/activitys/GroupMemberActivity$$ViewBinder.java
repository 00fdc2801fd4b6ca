/*
 * Connects GroupMemberActivity's title, toolbar and gv fields to the views with those ids, failing
 * through findRequiredView when one is missing. unbind nulls all three fields so the views are
 * released.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // gv is cast to NoScrollGridView, so the view with id gv must be of that type.
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.gv = null;
  }
}
