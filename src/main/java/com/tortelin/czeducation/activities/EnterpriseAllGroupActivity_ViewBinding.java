/*
 * Connects EnterpriseAllGroupActivity's bound fields to the views of its layout. The constructor
 * looks each view up by id in source and stores it in the target, and unbind clears those fields
 * again. A binding can be unbound only once; a second call throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterpriseAllGroupActivity_ViewBinding<T extends EnterpriseAllGroupActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EnterpriseAllGroupActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or the view is not of
        // the given type; the quoted field name is used in that error message.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_all_group_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_all_group_enterpriseNameTv, "field 'enterpriseNameTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_all_group_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_all_group_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.enterpriseNameTv = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Clearing target is what makes a later unbind throw.
        this.target = null;
    }
}
