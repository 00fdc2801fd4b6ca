/*
 * Fills KnowledgPointActivity's web and myProgressBar fields from the inflated layout by view id,
 * with each view required and cast to the field's type. unbind nulls both fields again.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class KnowledgPointActivity$$ViewBinder<T extends KnowledgPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields keeps the activity from holding the views after unbinding.
    target.web = null;
    target.myProgressBar = null;
  }
}
