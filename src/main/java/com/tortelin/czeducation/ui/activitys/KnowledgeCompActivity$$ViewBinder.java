/*
 * Connects KnowledgeCompActivity's five view fields to the views of its layout on bind and clears
 * them on unbind. Each is looked up by its id and cast to its field type. All of them are
 * required, so a missing id makes the bind fail instead of leaving a field null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class KnowledgeCompActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.KnowledgeCompActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back_last, "field 'tvBackLast'");
    target.tvBackLast = finder.castView(view, R.id.tv_back_last, "field 'tvBackLast'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    target.tvBackLast = null;
    target.title = null;
    target.toolbar = null;
    target.tvEmail = null;
    target.ll = null;
  }
}
