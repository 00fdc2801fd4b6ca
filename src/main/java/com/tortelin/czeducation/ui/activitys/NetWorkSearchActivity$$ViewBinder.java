/*
 * Assigns the title, toolbar and four row views of a NetWorkSearchActivity from the source by id,
 * with each lookup required, and nulls all six fields on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class NetWorkSearchActivity$$ViewBinder<T extends NetWorkSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The four rows ll_score, ll_cred, ll_test and ll_train are the ones the activity makes
        // clickable, so each cast must yield a LinearLayout.
        view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
        target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
        view = finder.findRequiredView(source, R.id.ll_cred, "field 'llCred'");
        target.llCred = finder.castView(view, R.id.ll_cred, "field 'llCred'");
        view = finder.findRequiredView(source, R.id.ll_test, "field 'llTest'");
        target.llTest = finder.castView(view, R.id.ll_test, "field 'llTest'");
        view = finder.findRequiredView(source, R.id.ll_train, "field 'llTrain'");
        target.llTrain = finder.castView(view, R.id.ll_train, "field 'llTrain'");
    }

    /**
     * After this the activity's six view fields are null and must not be used until bound again.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.toolbar = null;
        target.llScore = null;
        target.llCred = null;
        target.llTest = null;
        target.llTrain = null;
    }
}
