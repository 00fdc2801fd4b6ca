/*
 * Connects a QuestionBankHolder to its layout. It finds the progress bar, name text and main
 * layout by id and writes them into the holder's fields. unbind nulls them and the target.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;

public class QuestionBankHolder_ViewBinding<T extends QuestionBankHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionBankHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the id is missing or the view has another
        // class.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_question_bank_progress, "field 'progressBar'", CircleProgressBar.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.item_question_bank_name, "field 'tv'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_question_bank_main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.tv = null;
        target.mainLayout = null;

        this.target = null;
    }
}
