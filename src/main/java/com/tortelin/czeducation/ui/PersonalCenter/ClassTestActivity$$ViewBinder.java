/*
 * Binds and releases the four view fields of ClassTestActivity for ButterKnife. bind looks up each
 * id in source, casts the view to the field's type and stores it on target. unbind sets the same
 * fields back to null so the activity stops holding the views.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class ClassTestActivity$$ViewBinder<T extends ClassTestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found, and the description string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
        target.sr = finder.castView(view, R.id.sr, "field 'sr'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.sr = null;
        target.title = null;
        target.toolbar = null;
        target.lv = null;
    }
}
