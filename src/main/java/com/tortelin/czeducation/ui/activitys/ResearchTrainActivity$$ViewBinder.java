/*
 * Wires ResearchTrainActivity's view fields to its layout. bind looks up each of the eight views
 * by resource id in source, casts it to the field's declared type and stores it on the target.
 * unbind sets the same eight fields back to null. ButterKnife.bind in the activity runs bind, so
 * the layout must already be set and must contain every id; findRequiredView fails with the quoted
 * field description when one is missing.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;

import me.xdj.view.MultiStateView;

public class ResearchTrainActivity$$ViewBinder<T extends ResearchTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up first, then casts it, so a view of the wrong type fails in
    // castView with the field named.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = (ConvenientBanner) finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (NoScrollGridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = (SwipeRefreshLayout) finder.castView(view, R.id.sr, "field 'sr'");
  }

  /**
   * Clearing the fields lets the target stop holding views once unbound, and bind must run again
   * before they are used.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.img = null;
    target.con = null;
    target.gv = null;
    target.sv = null;
    target.multiStateView = null;
    target.sr = null;
  }
}
