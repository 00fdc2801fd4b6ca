/*
 * Connects GetChartActivity's seven view fields to the views with matching ids in the given
 * source, and releases them again. bind looks up each id with findRequiredView, which in
 * ButterKnife fails with the quoted field description when the view is absent, then casts the view
 * to the field's type. unbind nulls the same seven fields so the activity stops holding its views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class GetChartActivity$$ViewBinder<T extends GetChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines passes the same id and description, so a lookup or cast error names both
    // the id and the field it was meant for.
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.sr = null;
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.et = null;
    target.tvSend = null;
    target.ll = null;
  }
}
