/*
 * Connects the five views of EnterpriseLinkmanActivity to its fields and later disconnects them.
 * The constructor finds each view under source by id through Utils.findRequiredViewAsType, which
 * fails at once if an id is missing or the view has a different type. unbind sets those same five
 * fields and the target back to null, so a second call throws.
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
 * EnterpriseLinkmanActivity的 ViewBinding
 */

public class EnterpriseLinkmanActivity_ViewBinding<T extends EnterpriseLinkmanActivity> implements Unbinder {
    /**
     * Holds the bound activity; it becomes null once unbind has run.
     */
    protected T target;

    @UiThread
    public EnterpriseLinkmanActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_linkman_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_linkman_indexBar, "field 'indexBar'", IndexBar.class);
        target.sideBarHint = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_linkman_sideBarHint, "field 'sideBarHint'", TextView.class);
        // The field is named headerlayout in lower case, and the same spelling appears in the
        // error text.
        target.headerlayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_linkman_headerlayout, "field 'headerlayout'", DefaultHeaderLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_linkman_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.indexBar = null;
        target.sideBarHint = null;
        target.headerlayout = null;
        target.refreshLayout = null;

        // Dropping the reference lets the activity be released.
        this.target = null;
    }
}
