/*
 * Binds VideoLocalPlayActivity's tv field to the R.id.tv view for ButterKnife, fails when that
 * view is absent, and clears the field on unbind.
 */
package com.tortelin.czeducation.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class VideoLocalPlayActivity$$ViewBinder<T extends VideoLocalPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
