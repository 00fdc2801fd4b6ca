/*
 * Wires an OnlineExamHolder to its item layout. It finds the ready, start and single buttons plus
 * the title and time texts by id and writes them into the holder's fields. unbind nulls them and
 * drops the target.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class OnlineExamHolder_ViewBinding<T extends OnlineExamHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OnlineExamHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are assigned directly, so they must not be private in OnlineExamHolder. A missing
        // id, or a view of another class, raises an exception whose message names the field.
        target.examReadyButton = Utils.findRequiredViewAsType(source, R.id.item_online_exam_ready, "field 'examReadyButton'", ImageButton.class);
        target.examStartButton = Utils.findRequiredViewAsType(source, R.id.item_online_exam_start, "field 'examStartButton'", ImageButton.class);
        target.singleBtn = Utils.findRequiredViewAsType(source, R.id.item_online_exam_singleBtn, "field 'singleBtn'", ImageButton.class);
        target.examTitleText = Utils.findRequiredViewAsType(source, R.id.item_online_exam_title_tv, "field 'examTitleText'", TextView.class);
        target.examTimeText = Utils.findRequiredViewAsType(source, R.id.item_online_exam_time_tv, "field 'examTimeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, after the target has been cleared, throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examReadyButton = null;
        target.examStartButton = null;
        target.singleBtn = null;
        target.examTitleText = null;
        target.examTimeText = null;

        this.target = null;
    }
}
