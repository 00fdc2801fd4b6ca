/*
 * Connects FreeCourseActivity's seven view fields to the views of its layout when
 * ButterKnife.bind(this) runs, and drops those references on unbind. For each field, bind looks up
 * the view by its id and casts it to the field's declared type. The quoted field name only
 * describes the field in the error raised if the lookup or cast fails.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class FreeCourseActivity$$ViewBinder<T extends com.tortelin.czeducation.ui.activitys.FreeCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.btnDownload = null;
    target.btnTest = null;
    target.img = null;
    target.tvIntroduction = null;
    target.tvPoint = null;
  }
}
