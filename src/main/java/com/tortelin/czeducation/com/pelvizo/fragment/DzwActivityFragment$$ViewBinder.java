/*
 * ButterKnife binder for DzwActivityFragment. bind looks up four required views by id inside
 * source, casts each to its field type and assigns it to the fragment's package-private fields.
 * unbind sets the same four fields back to null. bind has to run before the fragment touches those
 * fields.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;

import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class DzwActivityFragment$$ViewBinder<T extends DzwActivityFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind; each description string names the field
     * in the error raised when its view is absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.Dzw_ActivityFragmen_swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.Dzw_ActivityFragmen_swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.Dzw_ActivityFragmen_scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.Dzw_ActivityFragmen_scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.Dzw_ActivityFragmen_listview, "field 'listView'");
        target.listView = (ListViewForScrollView) finder.castView(view, R.id.Dzw_ActivityFragmen_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.Dzw_ActivityFragmen_noDataIv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.Dzw_ActivityFragmen_noDataIv, "field 'noDataIv'");
    }

    /**
     * Dropping the references keeps the fragment from holding on to views after they are released.
     */
    @Override public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.scrollView = null;
        target.listView = null;
        target.noDataIv = null;
    }
}
