/*
 * Binds ResumeCheckActivity's search field and list view to their layout ids through
 * findRequiredView and castView, and unbind sets both fields back to null; the layout must already
 * be set when ButterKnife.bind runs.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class ResumeCheckActivity$$ViewBinder<T extends ResumeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.lv = null;
  }
}
