/*
 * Binds EnterpriseAddressListActivity's six annotated views and its two clickable layouts to views
 * found in a source view, and releases them in unbind. Both click targets call the same
 * onViewClicked with the clicked view, so the activity's switch tells them apart by id. The two
 * view fields exist so that unbind can clear their listeners. Binding can be undone only once; a
 * second unbind throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterpriseAddressListActivity_ViewBinding<T extends EnterpriseAddressListActivity> implements Unbinder {
    protected T target;

    private View view2131296583;
    private View view2131296579;

    @UiThread
    public EnterpriseAddressListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong class, so a layout
        // lacking any of these six views fails at bind time, not at first use.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.onlineQuestionNumTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_onlineQuestionLayout1_numTv, "field 'onlineQuestionNumTv'", TextView.class);
        target.linkmanNumTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_onlineQuestionLayout2_numTv, "field 'linkmanNumTv'", TextView.class);
        target.myClassNumTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_myClassLayout_numTv, "field 'myClassNumTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_address_list_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_enterprise_address_list_onlineQuestionLayout1, "method 'onViewClicked'");
        view2131296583 = view;
        // Debouncing drops a repeat tap that arrives before the previous click was handled,
        // passing only the first to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for the second lookup; the field keeps this second
        // view so unbind can still reach it.
        view = Utils.findRequiredView(source, R.id.activity_enterprise_address_list_linkmanLayout, "method 'onViewClicked'");
        view2131296579 = view;
        // A quick double tap on the contact row goes through the same debouncing, so the contact
        // screen is not started twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.onlineQuestionNumTv = null;
        target.linkmanNumTv = null;
        target.myClassNumTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Listeners are cleared before the fields are nulled, so neither layout calls into the
        // activity after unbind.
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;


        this.target = null;
    }
}
