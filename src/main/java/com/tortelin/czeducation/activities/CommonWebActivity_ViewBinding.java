/*
 * Connects a CommonWebActivity's header, progress bar and WebView fields to views found by id
 * under the given root, and clears them again on unbind.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommonWebActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_common_web_header, "field 'headerLayout'", DefaultHeaderLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_common_web_progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_common_web_webView, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.progressBar = null;
        target.webView = null;

        this.target = null;
    }
}
