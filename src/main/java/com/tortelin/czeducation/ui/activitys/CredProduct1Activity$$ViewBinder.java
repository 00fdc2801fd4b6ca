/*
 * Copies the five views of CredProduct1Activity's layout into its fields and clears them again.
 * bind looks up each id with findRequiredView and casts it with castView to the field's type, so
 * the Finder reports a missing id or a wrong type with the quoted field name. unbind sets all five
 * fields back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CredProduct1Activity$$ViewBinder<T extends CredProduct1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_prod, "field 'tvProd'");
    target.tvProd = finder.castView(view, R.id.tv_prod, "field 'tvProd'");
    view = finder.findRequiredView(source, R.id.tv_print, "field 'tvPrint'");
    target.tvPrint = finder.castView(view, R.id.tv_print, "field 'tvPrint'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvProd = null;
    target.tvPrint = null;
    target.ll = null;
  }
}
