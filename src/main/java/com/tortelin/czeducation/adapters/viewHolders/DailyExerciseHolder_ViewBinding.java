/*
 * Fills and clears the three view fields of a DailyExerciseHolder. The constructor looks up each
 * view by id in the row and casts it; unbind nulls the fields and then the held target, so a
 * binding is released exactly once.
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

public class DailyExerciseHolder_ViewBinding<T extends DailyExerciseHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DailyExerciseHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing from the row or maps to a view that is
        // not an ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.item_daily_exercise_image, "field 'image'", ImageView.class);
        target.parentText = Utils.findRequiredViewAsType(source, R.id.item_daily_exercise_parent_text, "field 'parentText'", TextView.class);
        target.childText = Utils.findRequiredViewAsType(source, R.id.item_daily_exercise_child_text, "field 'childText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.parentText = null;
        target.childText = null;

        this.target = null;
    }
}
