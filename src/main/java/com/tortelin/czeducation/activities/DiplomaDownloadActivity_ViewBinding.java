/*
 * Connects DiplomaDownloadActivity's annotated fields and click handler to views found in a source
 * view, and later detaches them. The constructor looks up each required view by id and casts it,
 * then wires the create-diploma button to onViewClicked. unbind reverses those steps and can run
 * only once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class DiplomaDownloadActivity_ViewBinding<T extends DiplomaDownloadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached to this view.
     */
    private View view2131296571;

    @UiThread
    public DiplomaDownloadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted string names the field in that error.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_diploma_download_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.remindLayout = Utils.findRequiredViewAsType(source, R.id.activity_diploma_download_remindLayout, "field 'remindLayout'", LinearLayout.class);
        target.diplomaIv1 = Utils.findRequiredViewAsType(source, R.id.activity_diploma_download_diplomaIv1, "field 'diplomaIv1'", ImageView.class);
        target.diplomaIv2 = Utils.findRequiredViewAsType(source, R.id.activity_diploma_download_diplomaIv2, "field 'diplomaIv2'", ImageView.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.activity_diploma_download_imageLayout, "field 'imageLayout'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_diploma_download_createDiplomaTv, "method 'onViewClicked'");
        view2131296571 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one quick double tap does not send two produce requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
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
        target.remindLayout = null;
        target.diplomaIv1 = null;
        target.diplomaIv2 = null;
        target.imageLayout = null;

        // The listener is cleared before the field is nulled, so the button no longer calls into
        // the activity after unbind.
        view2131296571.setOnClickListener(null);
        view2131296571 = null;


        this.target = null;
    }
}
