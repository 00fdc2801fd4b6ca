/*
 * Assigns the title, toolbar and four entry rows of a CertificateManagerActivity from the view
 * tree by resource id, and unbind sets all six fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CertificateManagerActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.CertificateManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair finds a required view, failing with the field description if the id is missing,
    // then casts it to the field's declared type; the four rows are cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_notices, "field 'llNotices'");
    target.llNotices = finder.castView(view, R.id.ll_notices, "field 'llNotices'");
    view = finder.findRequiredView(source, R.id.ll_yanxu, "field 'llYanxu'");
    target.llYanxu = finder.castView(view, R.id.ll_yanxu, "field 'llYanxu'");
    view = finder.findRequiredView(source, R.id.ll_ask, "field 'llAsk'");
    target.llAsk = finder.castView(view, R.id.ll_ask, "field 'llAsk'");
    view = finder.findRequiredView(source, R.id.ll_biaozun, "field 'llBiaozun'");
    target.llBiaozun = finder.castView(view, R.id.ll_biaozun, "field 'llBiaozun'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the six fields are null, so any later dereference of them in the activity
    // throws NullPointerException.
    target.title = null;
    target.toolbar = null;
    target.llNotices = null;
    target.llYanxu = null;
    target.llAsk = null;
    target.llBiaozun = null;
  }
}
