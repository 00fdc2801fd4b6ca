/*
 * Wires and unwires the view fields of a CoursePassedViewHolder. The constructor finds each of the
 * seven views by id inside the row and writes it into the holder's package-visible field. unbind
 * clears those same fields and then drops its own reference to the holder, so it may run only once
 * per binding.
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
import com.dinuscxj.progressbar.CircleProgressBar;

public class CoursePassedViewHolder_ViewBinding<T extends CoursePassedViewHolder> implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    @UiThread
    public CoursePassedViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from the row or the
        // view has another type, so layout edits must keep these ids and classes.
        target.itemCoursePassedIcon = Utils.findRequiredViewAsType(source, R.id.item_course_passed_icon, "field 'itemCoursePassedIcon'", ImageView.class);
        target.itemCoursePassedTitleTv = Utils.findRequiredViewAsType(source, R.id.item_course_passed_titleTv, "field 'itemCoursePassedTitleTv'", TextView.class);
        target.itemCoursePassedStartTv = Utils.findRequiredViewAsType(source, R.id.item_course_passed_startTv, "field 'itemCoursePassedStartTv'", TextView.class);
        target.itemCoursePassedEndTv = Utils.findRequiredViewAsType(source, R.id.item_course_passed_endTv, "field 'itemCoursePassedEndTv'", TextView.class);
        target.itemCoursePassedProgressTv = Utils.findRequiredViewAsType(source, R.id.item_course_passed_progressTv, "field 'itemCoursePassedProgressTv'", TextView.class);
        target.itemCoursePassedProgress = Utils.findRequiredViewAsType(source, R.id.item_course_passed_progress, "field 'itemCoursePassedProgress'", CircleProgressBar.class);
        target.itemCoursePassedPassPersentTv = Utils.findRequiredViewAsType(source, R.id.item_course_passed_PassPersentTv, "field 'itemCoursePassedPassPersentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCoursePassedIcon = null;
        target.itemCoursePassedTitleTv = null;
        target.itemCoursePassedStartTv = null;
        target.itemCoursePassedEndTv = null;
        target.itemCoursePassedProgressTv = null;
        target.itemCoursePassedProgress = null;
        target.itemCoursePassedPassPersentTv = null;

        // Cleared last, after the views, so a repeated call hits the check above instead of
        // touching the holder again.
        this.target = null;
    }
}
