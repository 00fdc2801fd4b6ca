/*
 * Connects EnterpriseDepartmentMembersActivity's five bound fields to views in its layout. The
 * constructor finds each view by id in source and assigns it to the target, and unbind sets the
 * fields back to null. Unbinding is allowed once; a second call throws because target has been
 * cleared.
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
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class EnterpriseDepartmentMembersActivity_ViewBinding<T extends EnterpriseDepartmentMembersActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EnterpriseDepartmentMembersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from source or the view has another type; the
        // quoted field name is used in that error.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_department_members_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.departNameTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_department_members_departNameTv, "field 'departNameTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_department_members_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.aactivity_enterprise_department_members_indexBar, "field 'indexBar'", IndexBar.class);
        target.sideBarHint = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_department_members_sideBarHint, "field 'sideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, and the fields were cleared then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.departNameTv = null;

        target.recyclerView = null;
        target.indexBar = null;
        target.sideBarHint = null;

        // Dropping the reference also releases the activity from this binding object.
        this.target = null;
    }
}
