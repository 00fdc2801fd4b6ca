/*
 * Fills a MealLvAdapter row holder's five view fields from one inflated row: bind finds each
 * required id in the source and casts it to the field's type, and unbind nulls those same fields.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MealLvAdapter$ViewHolder$$ViewBinder<T extends MealLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when a row's ViewHolder is constructed with ButterKnife.bind; every id must exist in the
   * item layout or binding fails for that row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toutiao, "field 'imgToutiao'");
    target.imgToutiao = finder.castView(view, R.id.img_toutiao, "field 'imgToutiao'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_has, "field 'tvHas'");
    target.tvHas = finder.castView(view, R.id.tv_has, "field 'tvHas'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.imgToutiao = null;
    target.tvTitle = null;
    target.tvHas = null;
    target.cb = null;
    target.ll = null;
  }
}
