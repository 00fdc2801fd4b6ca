/*
 * Connects MistakeListActivity's two @BindView fields to views in a layout. The constructor looks
 * each id up in source and assigns the cast view into the target's field, and unbind clears the
 * fields again. findRequiredViewAsType throws if a view is absent or of the wrong type, naming the
 * field from its description string. unbind may run once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

public class MistakeListActivity_ViewBinding<T extends MistakeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MistakeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acitvity_mistake_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_mistake_list_defaultHeaderLayout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.defaultHeaderLayout = null;

    this.target = null;
  }
}
