/*
 * Looks up seven views by id in the given source and writes each into the matching field of a
 * MyPlayerDownActivity, then clears those fields again on unbind. bind must run after the
 * activity's layout is inflated, because every lookup is required. unbind only nulls references
 * and does not touch the views themselves.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyPlayerDownActivity$$ViewBinder<T extends MyPlayerDownActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and castView then casts to the
        // field's declared type. The quoted field name only labels the error raised when either
        // step fails.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.txt_news, "field 'txtNews'");
        target.txtNews = finder.castView(view, R.id.txt_news, "field 'txtNews'");
        view = finder.findRequiredView(source, R.id.rel_had, "field 'relHad'");
        target.relHad = finder.castView(view, R.id.rel_had, "field 'relHad'");
        view = finder.findRequiredView(source, R.id.txt_notification, "field 'txtNotification'");
        target.txtNotification = finder.castView(view, R.id.txt_notification, "field 'txtNotification'");
        view = finder.findRequiredView(source, R.id.rel_now, "field 'relNow'");
        target.relNow = finder.castView(view, R.id.rel_now, "field 'relNow'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    /**
     * Nulling the fields drops the activity's references to its views, so code must not use them
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.toolbar = null;
        target.txtNews = null;
        target.relHad = null;
        target.txtNotification = null;
        target.relNow = null;
        target.lv = null;
    }
}
