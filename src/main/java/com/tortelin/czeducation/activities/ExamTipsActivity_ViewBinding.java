/*
 * Binds four views of ExamTipsActivity by resource id onto its fields. There are no click
 * bindings, so unbind only clears those fields and the target, and throws IllegalStateException if
 * called twice.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class ExamTipsActivity_ViewBinding<T extends ExamTipsActivity> implements Unbinder{
    protected T target;

    @UiThread
    public ExamTipsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_tips_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_layout_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.common_layout_refreshLayout,"field 'refreshLayout'",SmartRefreshLayout.class);
        target.statefulLayout = Utils.findRequiredViewAsType(source,R.id.common_layout_statefulLayout,"field 'statefulLayout'",StatefulLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.statefulLayout = null;

        this.target = null;
    }
}
