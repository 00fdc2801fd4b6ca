/*
 * Wires the header, list and refresh views of a PelviZoSecretaryActivity from its layout and
 * releases them later. The constructor fills the fields and unbind nulls the same three, so both
 * lists must change together.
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

public class PelviZoSecretaryActivity_ViewBinding<T extends PelviZoSecretaryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PelviZoSecretaryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent or the
        // view has another class.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_pelvizo_secretary_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pelvizo_secretary_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pelvizo_secretary_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
