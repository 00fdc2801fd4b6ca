/*
 * Wires a MyCertificateActivity's toolbar, certificate grid and swipe-refresh views into its
 * fields by resource id, and clears them again on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyCertificateActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.MyCertificateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView fails with the quoted field name if the id is
    // missing from source, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gv_certificate, "field 'gvCertificate'");
    target.gvCertificate = finder.castView(view, R.id.gv_certificate, "field 'gvCertificate'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views once binding ends.
    target.toolbar = null;
    target.gvCertificate = null;
    target.swipeRefresh = null;
  }
}
