/*
 * Finds the image and caption views of a PractingRequirementHolder by id and stores them in its
 * fields. unbind clears them and the target.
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

public class PractingRequirementHolder_ViewBinding<T extends PractingRequirementHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PractingRequirementHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A lookup throws, naming the field, if the id is absent or the view is not the expected
        // class.
        target.itemMain1stPfIv = Utils.findRequiredViewAsType(source, R.id.item_function_vertical_image, "field 'itemMain1stPfIv'", ImageView.class);
        target.itemMain1stPfTv = Utils.findRequiredViewAsType(source, R.id.item_function_vertical_text, "field 'itemMain1stPfTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemMain1stPfIv = null;
        target.itemMain1stPfTv = null;

        this.target = null;
    }
}
