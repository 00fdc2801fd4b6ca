/*
 * Connects IndustryNewsActivity's annotated view fields to the views in its layout, and later
 * releases them. bind looks up each id in source through the Finder, requires it to be present,
 * casts it to the field's declared type and stores it on the target. unbind sets each of those
 * fields back to null so the activity stops referencing its views. bind has to run after the
 * activity's layout is set, because every lookup is a required one.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * T is bounded by IndustryNewsActivity so the fields can be assigned directly; those fields must
 * therefore stay non-private.
 */
public class IndustryNewsActivity$$ViewBinder<T extends IndustryNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for each lookup before its result is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_toutiao, "field 'imgToutiao'");
    target.imgToutiao = finder.castView(view, R.id.img_toutiao, "field 'imgToutiao'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.rb_address, "field 'rbAddress'");
    target.rbAddress = finder.castView(view, R.id.rb_address, "field 'rbAddress'");
    view = finder.findRequiredView(source, R.id.rb_pic, "field 'rbPic'");
    target.rbPic = finder.castView(view, R.id.rb_pic, "field 'rbPic'");
    view = finder.findRequiredView(source, R.id.rb_video, "field 'rbVideo'");
    target.rbVideo = finder.castView(view, R.id.rb_video, "field 'rbVideo'");
    view = finder.findRequiredView(source, R.id.rb_tong, "field 'rbTong'");
    target.rbTong = finder.castView(view, R.id.rb_tong, "field 'rbTong'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
    target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clears exactly the eighteen fields that bind assigns, so any field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.imgToutiao = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.con = null;
    target.appbar = null;
    target.rbAddress = null;
    target.rbPic = null;
    target.rbVideo = null;
    target.rbTong = null;
    target.radioGroup = null;
    target.rv = null;
    target.mainContent = null;
    target.sr = null;
    target.multiStateView = null;
    target.img = null;
    target.ll = null;
  }
}
