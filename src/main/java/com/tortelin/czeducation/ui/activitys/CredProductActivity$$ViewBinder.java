/*
 * Copies the title, toolbar and post views of CredProductActivity's layout into its fields with
 * required lookups and casts. unbind sets the same three fields back to null. A missing id or a
 * wrong view type makes the Finder report the quoted field name.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CredProductActivity$$ViewBinder<T extends CredProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tvPost'");
    target.tvPost = finder.castView(view, R.id.tv_post, "field 'tvPost'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvPost = null;
  }
}
