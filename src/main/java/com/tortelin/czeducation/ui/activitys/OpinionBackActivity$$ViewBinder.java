/*
 * Connects OpinionBackActivity's content field and commit button to its layout. bind finds each
 * required view by id through the finder, casts it and assigns it to target. unbind nulls both
 * fields.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class OpinionBackActivity$$ViewBinder<T extends OpinionBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.commit = null;
  }
}
