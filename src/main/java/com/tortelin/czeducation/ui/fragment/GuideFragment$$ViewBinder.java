/*
 * Binds GuideFragment's root field to R.id.root in the inflated layout, failing if that view is
 * missing or of the wrong type; unbind sets it back to null.
 */
package com.tortelin.czeducation.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.root = null;
  }
}
