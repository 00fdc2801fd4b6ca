/*
 * Binds ConversationListActivity's three views. The constructor looks up each id under the source
 * view and stores the view in the target's field, and unbind clears those fields and the target
 * reference.
 */
package com.tortelin.chatui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConversationListActivity_ViewBinding<T extends ConversationListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ConversationListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type.
        target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_conversation_list_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_conversation_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_conversation_list_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.defaultHeaderLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
