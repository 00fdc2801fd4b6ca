/*
 * Looks up the four views of the news detail screen in the given source by resource id, assigns
 * them to the target activity's fields, and clears those fields again on unbind. ButterKnife's
 * findRequiredView throws if an id is not found, and the quoted string names the field in that
 * error.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one view variable, and castView converts the found view to the type of
   * the field it is stored in.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_NewsDetails_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_NewsDetails_backLayout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_NewsDetails_titleLayout_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.Dzw_NewsDetails_titleLayout_title, "field 'titleTv'");
  }

  /**
   * Setting the fields to null drops the activity's references to the bound views after unbinding.
   */
  @Override public void unbind(T target) {
    target.web = null;
    target.myProgressBar = null;
    target.backLayout = null;
    target.titleTv = null;
  }
}
