/*
 * Fills the activity's two LinearLayout fields, llCheckResume and llBlacklist, from the layout by
 * id, and resets both to null on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class TalentsActivity$$ViewBinder<T extends TalentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that cannot be cast to LinearLayout, fails here with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.ll_check_resume, "field 'llCheckResume'");
    target.llCheckResume = finder.castView(view, R.id.ll_check_resume, "field 'llCheckResume'");
    view = finder.findRequiredView(source, R.id.ll_blacklist, "field 'llBlacklist'");
    target.llBlacklist = finder.castView(view, R.id.ll_blacklist, "field 'llBlacklist'");
  }

  @Override public void unbind(T target) {
    target.llCheckResume = null;
    target.llBlacklist = null;
  }
}
