/*
 * Binds six views of an OrderDetailActivity from its layout: the title text, the toolbar, the
 * goods list, the password field, the confirm button and the container ll. Each view is found by
 * its id, and findRequiredView fails if an id is missing. unbind sets all six fields back to null.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class OrderDetailActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.PersonalCenter.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    // The id tv_sure maps to the field tvSure, and the message names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.lv = null;
    target.pwd = null;
    target.tvSure = null;
    target.ll = null;
  }
}
