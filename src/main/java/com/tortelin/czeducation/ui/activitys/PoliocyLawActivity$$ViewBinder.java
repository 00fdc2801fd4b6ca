/*
 * Connects the fourteen view fields of PoliocyLawActivity to views in its inflated layout, and
 * later releases them. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate runs after setContentView, so every id looked
 * up here must exist in that layout by then.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortelin.czeducation.R;

import me.xdj.view.MultiStateView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class PoliocyLawActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.PoliocyLawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. source is the object searched for views, which is the activity
   * itself for ButterKnife.bind(this). The string in each call names the field in the error raised
   * when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the next line
    // before it is overwritten.
    View view;
    // findRequiredView raises an error instead of returning null. A layout lacking any of these
    // ids therefore stops binding at that field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (CoordinatorLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_address, "field 'rbAddress'");
    target.rbAddress = (RadioButton) finder.castView(view, R.id.rb_address, "field 'rbAddress'");
    view = finder.findRequiredView(source, R.id.rb_pic, "field 'rbPic'");
    target.rbPic = (RadioButton) finder.castView(view, R.id.rb_pic, "field 'rbPic'");
    view = finder.findRequiredView(source, R.id.rb_video, "field 'rbVideo'");
    target.rbVideo = (RadioButton) finder.castView(view, R.id.rb_video, "field 'rbVideo'");
    view = finder.findRequiredView(source, R.id.rb_tong, "field 'rbTong'");
    target.rbTong = (RadioButton) finder.castView(view, R.id.rb_tong, "field 'rbTong'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    // con is the ConvenientBanner that the activity's setBanner later fills with image pages.
    target.con = (ConvenientBanner) finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Clears every field bound above so the activity no longer holds references to its views; any
   * later access to them in the activity reads null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.appbar = null;
    target.mainContent = null;
    target.radioGroup = null;
    target.rbAddress = null;
    target.rbPic = null;
    target.rbVideo = null;
    target.rbTong = null;
    target.con = null;
    target.rv = null;
    target.sr = null;
    target.multiStateView = null;
    target.img = null;
  }
}
