/*
 * Wires the six view fields of an order-list row holder to the views in one inflated row. bind
 * looks up each id in source through the finder, which requires the view to exist, then casts it
 * to the field's declared type. The quoted field name is the description the finder uses when a
 * lookup fails. unbind sets the same six fields back to null so the holder no longer keeps the
 * row's views reachable.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class OrderLvAdapter$ViewHolder$$ViewBinder<T extends OrderLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field the adapter writes to must be assigned here before getView runs, or later setText
   * calls would hit null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toutiao, "field 'imgToutiao'");
    target.imgToutiao = finder.castView(view, R.id.img_toutiao, "field 'imgToutiao'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.imgToutiao = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvDate = null;
    target.tvSure = null;
    target.ll = null;
  }
}
