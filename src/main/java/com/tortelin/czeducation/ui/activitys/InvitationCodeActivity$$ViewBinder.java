/*
 * Wires the six view fields of InvitationCodeActivity to their layout views and clears them again.
 * bind looks up each id in source through the finder, which fails with the quoted field
 * description if the view is absent, then casts the view to the field's declared type. unbind
 * nulls the same six fields, so the activity holds no view references afterwards.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class InvitationCodeActivity$$ViewBinder<T extends InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView takes its target type from the field, so a layout view of a non-matching class
    // fails here and is reported with the same description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.action_search, "field 'actionSearch'");
    target.actionSearch = finder.castView(view, R.id.action_search, "field 'actionSearch'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.myProgressBar = null;
    target.web = null;
    target.actionSearch = null;
    target.img = null;
    target.rl = null;
  }
}
