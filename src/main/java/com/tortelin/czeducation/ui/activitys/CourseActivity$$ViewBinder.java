/*
 * Copies each view in the CourseActivity layout into the matching field of a CourseActivity, and
 * clears those fields again. bind looks up each id through the Finder with findRequiredView, then
 * casts it with castView to the field's declared type. unbind sets all nine fields back to null,
 * so the activity stops holding its views.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a view of the wrong type is reported by the Finder
   * with the quoted field name, so the layout ids and field names must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
  }

  /**
   * Each field bound above is reset here. A field added to bind needs a matching null line.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.btnDownload = null;
    target.btnTest = null;
    target.img = null;
    target.tvIntroduction = null;
    target.tvPoint = null;
    target.web = null;
    target.myProgressBar = null;
  }
}
