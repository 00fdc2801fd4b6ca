/*
 * Binds ExamActivity's views with ButterKnife. The constructor looks up each required view in
 * source by resource id, assigns it to the activity's package-visible field, and routes clicks on
 * the back, submit and report-error views to onViewClicked. unbind reverses this by clearing every
 * field and click listener and dropping the target, so a second call throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pelvizo.mainlibrary.customWidget.AnswerViewPager;

public class ExamActivity_ViewBinding<T extends ExamActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind, and used as the marker that bindings are still
     * live.
     */
    protected T target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners.
     */
    private View view2131296644;
    private View view2131296650;
    private View view2131296646;

    @UiThread
    public ExamActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.timer = Utils.findRequiredViewAsType(source, R.id.activity_exam_countdownView, "field 'timer'", CountdownView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_exam_answerViewPager, "field 'viewPager'", AnswerViewPager.class);
        target.shadowView = Utils.findRequiredViewAsType(source, R.id.activity_exam_shadowView, "field 'shadowView'", ImageView.class);
        target.catalogTv = Utils.findRequiredViewAsType(source, R.id.activity_exam_catalogTv, "field 'catalogTv'", TextView.class);
        target.activityExamCatalogIv = Utils.findRequiredViewAsType(source, R.id.activity_exam_catalogIv, "field 'activityExamCatalogIv'", ImageView.class);
        target.examStateRV = Utils.findRequiredViewAsType(source, R.id.activity_exam_examStateRV, "field 'examStateRV'", RecyclerView.class);
        target.dragView = Utils.findRequiredViewAsType(source, R.id.activity_exam_dragView, "field 'dragView'", LinearLayout.class);
        target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.activity_exam_slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
        view2131296644 = Utils.findRequiredView(source, R.id.activity_exam_headerLayout_backLayout, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap reaches onViewClicked once.
        view2131296644.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296650 = Utils.findRequiredView(source, R.id.activity_exam_submitLayout, "method 'onViewClicked'");
        view2131296650.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296646 = Utils.findRequiredView(source, R.id.activity_exam_reportErrorIv, "method 'onViewClicked'");
        view2131296646.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, and a second call fails here.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.timer = null;
        target.viewPager = null;
        target.shadowView = null;
        target.catalogTv = null;
        target.activityExamCatalogIv = null;
        target.examStateRV = null;
        target.dragView = null;
        target.slidingLayout = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;

        this.target = null;
    }
}
