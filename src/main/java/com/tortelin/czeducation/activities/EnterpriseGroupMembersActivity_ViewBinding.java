/*
 * Connects the five views of EnterpriseGroupMembersActivity to its fields and later disconnects
 * them. The constructor finds each view under source by id through Utils.findRequiredViewAsType,
 * which fails at once if an id is missing or the view has a different type. unbind sets those same
 * fields and the target back to null, so it can only succeed once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * EnterpriseGroupMembersActivity的 ViewBinding
 */
public class EnterpriseGroupMembersActivity_ViewBinding<T extends EnterpriseGroupMembersActivity> implements Unbinder {
    /**
     * Holds the bound activity; it becomes null after unbind.
     */
    protected T target;

    @UiThread
    public EnterpriseGroupMembersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_group_members_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_group_members_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_group_members_indexBar, "field 'indexBar'", IndexBar.class);
        target.sideBarHint = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_group_members_sideBarHint, "field 'sideBarHint'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_group_members_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.recyclerView = null;
        target.indexBar = null;
        target.sideBarHint = null;
        target.refreshLayout = null;

        // Dropping the reference lets the activity be released and marks these bindings as
        // cleared.
        this.target = null;
    }
}
