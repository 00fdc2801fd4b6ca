/*
 * Binds the notice grid, title and toolbar of a CertificateContinueActivity by resource id and
 * clears them on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CertificateContinueActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.CertificateContinueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // certif_notice is looked up first; a missing id makes findRequiredView fail with the
    // 'certifNotice' description before the title or toolbar are assigned.
    view = finder.findRequiredView(source, R.id.certif_notice, "field 'certifNotice'");
    target.certifNotice = finder.castView(view, R.id.certif_notice, "field 'certifNotice'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // After this the three fields are null, so the activity no longer holds the views.
    target.certifNotice = null;
    target.title = null;
    target.toolbar = null;
  }
}
