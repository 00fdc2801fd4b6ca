/*
 * Assigns the header holder's two text views from the row layout by id, and clears them on unbind.
 * A missing or mistyped view makes findRequiredViewAsType throw, naming the field from the quoted
 * description.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class Home_Personal_headerHolder_ViewBinding<T extends Home_Personal_headerHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Home_Personal_headerHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.parentText = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_header_parent_text, "field 'parentText'", TextView.class);
        target.childText = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_header_child_text, "field 'childText'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: once target is null, calling again throws rather than
        // silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.parentText = null;
        target.childText = null;
        this.target = null;
    }
}
