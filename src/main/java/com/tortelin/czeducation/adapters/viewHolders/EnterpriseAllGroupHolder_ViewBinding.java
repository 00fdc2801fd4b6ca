/*
 * Binds and clears the two text fields of an EnterpriseAllGroupHolder by id. unbind may run once,
 * because the stored target is nulled at its end and a repeat call then throws.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class EnterpriseAllGroupHolder_ViewBinding<T extends EnterpriseAllGroupHolder> implements Unbinder {
    protected T target;

    @UiThread
    public EnterpriseAllGroupHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView throws here, quoting the field name.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_enterprise_all_group_nameTv, "field 'nameTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.item_enterprise_all_group_numTv, "field 'numTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these lets the holder drop its references to the row's views.
        target.nameTv = null;
        target.numTv = null;

        this.target = null;
    }
}
