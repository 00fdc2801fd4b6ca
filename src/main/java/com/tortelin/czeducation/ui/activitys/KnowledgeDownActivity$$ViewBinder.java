/*
 * Binds KnowledgeDownActivity's two text fields to their views by id, casting each to TextView,
 * and nulls them on unbind. Both views are required, so a missing id makes the bind fail.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class KnowledgeDownActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.KnowledgeDownActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPost = null;
  }
}
