/*
 * Fills the grid and edit button fields of a MyResumeActivity from views found by id, failing at
 * the first one missing, and clears both fields on unbind.
 */
package com.tortelin.czeducation.ui.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.view.CustomGridView;

public class MyResumeActivity$$ViewBinder<T extends MyResumeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_talents, "field 'gvTalents'");
        target.gvTalents = finder.castView(view, R.id.gv_talents, "field 'gvTalents'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    }

    /**
     * Once both fields are cleared, the activity must not touch them until they are bound again.
     */
    @Override public void unbind(T target) {
        target.gvTalents = null;
        target.btnEdit = null;
    }
}
