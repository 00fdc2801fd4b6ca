/*
 * Finds the title, toolbar, list and enter-ask button of a CertificateAskActivity by id, casts
 * each to its field type and assigns it; unbind clears the same four fields.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CertificateAskActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.CertificateAskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails with the given field description when the id is absent from
    // source, so a layout missing any of the four views stops bind at that view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.btn_enter_ask, "field 'btnEnterAsk'");
    target.btnEnterAsk = finder.castView(view, R.id.btn_enter_ask, "field 'btnEnterAsk'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.list = null;
    target.btnEnterAsk = null;
  }
}
