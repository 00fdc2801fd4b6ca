/*
 * Connects MealActivity's seven view fields to their views: bind looks up each id in the given
 * source, requiring it to exist, and casts it to the field's type, while unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MealActivity$$ViewBinder<T extends MealActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the id to be present in source, and the third argument names the field
   * being filled; a layout view whose type differs from the field's type fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
  }

  /**
   * Nulls exactly the fields that bind filled; after this the activity's view fields must not be
   * used.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.rl = null;
    target.sr = null;
    target.tvPrice = null;
    target.tvBuy = null;
  }
}
