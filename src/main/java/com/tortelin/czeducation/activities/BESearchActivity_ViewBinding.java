/*
 * Connects a BESearchActivity to its inflated layout. The constructor looks up each @BindView id
 * in source, casts it and assigns it to the activity's field, and attaches click forwarding for
 * the two @OnClick ids. unbind reverses this by nulling the fields and detaching the listeners,
 * and may run only once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BESearchActivity_ViewBinding<T extends BESearchActivity> implements Unbinder {
  protected T target;

  private View view2131296261;

  private View view2131296262;

  @UiThread
  public BESearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view has another type.
    // The string names the field in the error it raises.
    target.editText = Utils.findRequiredViewAsType(source, R.id.Activity_BESearch_titleLayout_editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Activity_BESearch_titleLayout_clearLayout, "field 'clearLayout' and method 'onViewClicked'");
    target.clearLayout = Utils.castView(view, R.id.Activity_BESearch_titleLayout_clearLayout, "field 'clearLayout'", RelativeLayout.class);
    // Kept so that unbind can remove the listener set just below.
    view2131296261 = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by
    // view.getId(). DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Activity_BESearch_titleLayout_doSearchTv, "field 'doSearchTv' and method 'onViewClicked'");
    target.doSearchTv = Utils.castView(view, R.id.Activity_BESearch_titleLayout_doSearchTv, "field 'doSearchTv'", TextView.class);
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Activity_BESearch_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.Activity_BESearch_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.Activity_BESearch_emptyIv, "field 'emptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.clearLayout = null;
    target.doSearchTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyIv = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;

    this.target = null;
  }
}
