/*
 * Binds the company-manage holder's cover image, name and count views by id under source, and
 * clears them on unbind. Each findRequiredViewAsType call throws if its id is absent or the view
 * has another type, quoting the field description in the message.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class InstituteCompanyManageHolder_ViewBinding<T extends InstituteCompanyManageHolder> implements Unbinder {
    protected T target;

    @UiThread
    public InstituteCompanyManageHolder_ViewBinding(T target, View source) {
        // Keeping target lets unbind null the same three fields later.
        this.target = target;
        target.courseIv = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_company_manage_course_iv, "field 'courseIv'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_company_manage_course_name, "field 'courseName'", TextView.class);
        target.courseCount = Utils.findRequiredViewAsType(source, R.id.item_main_2nd_company_manage_course_count, "field 'courseCount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, since the first one left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.courseIv = null;
        target.courseName = null;
        target.courseCount = null;
        this.target = null;
    }
}
