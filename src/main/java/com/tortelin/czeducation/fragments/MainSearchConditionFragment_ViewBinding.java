/*
 * Connects the views declared with @BindView in MainSearchConditionFragment to their layout ids
 * and routes the submit and talk buttons to onViewClicked. The constructor looks up each view in
 * source, failing if one is missing or of the wrong type, and keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MainSearchConditionFragment_ViewBinding<T extends MainSearchConditionFragment>
        implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View view2131297223;

    private View view2131297224;

    @UiThread
    public MainSearchConditionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the id is absent from source or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.fragment_main_search_condition_recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.contentEdit = Utils.findRequiredViewAsType(source,
                R.id.fragment_main_search_condition_content_et, "field 'contentEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fragment_main_search_condition_submit_tv,
                "field 'submitText' and method 'onViewClicked'");
        target.submitText = Utils.castView(view, R.id.fragment_main_search_condition_submit_tv,
                "field 'submitText'", TextView.class);
        view2131297223 = view;
        // This debouncing listener sits in front of onViewClicked, which runs its own double-click
        // check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.
                findRequiredViewAsType(source, R.id.fragment_main_search_condition_toolbar,
                        "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.fragment_main_search_condition_talk_btn,
                "field 'talkButton' and method 'onViewClicked'");
        target.talkButton = Utils.castView(view, R.id.fragment_main_search_condition_talk_btn,
                "field 'talkButton'", ImageView.class);
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.contentEdit = null;
        target.submitText = null;
        target.toolbar = null;
        target.talkButton = null;

        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;

        this.target = null;
    }
}
