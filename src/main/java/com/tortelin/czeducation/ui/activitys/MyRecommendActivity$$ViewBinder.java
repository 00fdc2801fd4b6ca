/*
 * Connects ten views of a MyRecommendActivity to its fields by id and disconnects them again. bind
 * goes through the ids one at a time and each lookup is required, so a layout missing any of them
 * fails at the first missing one rather than leaving a null field. unbind sets the same ten fields
 * back to null.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.diy.NoScrollListView;

public class MyRecommendActivity$$ViewBinder<T extends MyRecommendActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
        target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
        // The id nsl_one feeds the field nslvOne. The quoted text names the field, not the id, and
        // appears only in the error raised when the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.nsl_one, "field 'nslvOne'");
        target.nslvOne = finder.castView(view, R.id.nsl_one, "field 'nslvOne'");
        view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
        target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
        view = finder.findRequiredView(source, R.id.nsl_two, "field 'nslvTwo'");
        target.nslvTwo = finder.castView(view, R.id.nsl_two, "field 'nslvTwo'");
        // ll_my_recommed is the row the activity makes visible when a referrer is present, so it
        // must exist in the layout even while hidden.
        view = finder.findRequiredView(source, R.id.ll_my_recommed, "field 'llMyRecommed'");
        target.llMyRecommed = finder.castView(view, R.id.ll_my_recommed, "field 'llMyRecommed'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_recommed_name, "field 'tvRecommedName'");
        target.tvRecommedName = finder.castView(view, R.id.tv_recommed_name, "field 'tvRecommedName'");
        view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian'");
        target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    }

    /**
     * After unbind the activity's view fields are null, so any code touching them must run only
     * while the views are bound.
     */
    @Override public void unbind(T target) {
        target.llOne = null;
        target.nslvOne = null;
        target.llTwo = null;
        target.nslvTwo = null;
        target.llMyRecommed = null;
        target.title = null;
        target.toolbar = null;
        target.tvMoney = null;
        target.tvRecommedName = null;
        target.tvTixian = null;
    }
}
