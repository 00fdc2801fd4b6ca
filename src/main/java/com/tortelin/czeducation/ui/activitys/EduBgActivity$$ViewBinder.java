/*
 * Binds the education-background screen's title, toolbar and four option rows from a layout source
 * into the matching fields of the target activity, and clears them again on unbind. Each field is
 * looked up with findRequiredView and then cast to the field's type, and the quoted description is
 * what ButterKnife reports if the view is absent or the cast fails.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class EduBgActivity$$ViewBinder<T extends EduBgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_self, "field 'llSelf'");
    target.llSelf = finder.castView(view, R.id.ll_self, "field 'llSelf'");
    view = finder.findRequiredView(source, R.id.ll_remote, "field 'llRemote'");
    target.llRemote = finder.castView(view, R.id.ll_remote, "field 'llRemote'");
    view = finder.findRequiredView(source, R.id.ll_yeda, "field 'llYeda'");
    target.llYeda = finder.castView(view, R.id.ll_yeda, "field 'llYeda'");
    view = finder.findRequiredView(source, R.id.ll_totest, "field 'llTotest'");
    target.llTotest = finder.castView(view, R.id.ll_totest, "field 'llTotest'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.llSelf = null;
    target.llRemote = null;
    target.llYeda = null;
    target.llTotest = null;
  }
}
