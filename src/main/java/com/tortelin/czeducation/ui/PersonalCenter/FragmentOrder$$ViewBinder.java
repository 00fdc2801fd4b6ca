/*
 * Binds FragmentOrder's list view and refresh layout from the given source for ButterKnife,
 * throwing if either id is missing. unbind sets both fields back to null.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class FragmentOrder$$ViewBinder<T extends FragmentOrder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.sr, "field 'sr'");
        target.sr = finder.castView(view, R.id.sr, "field 'sr'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.sr = null;
    }
}
