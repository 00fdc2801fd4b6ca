/*
 * Connects a MainFunctionsAdapterHolder to the image and text views inside its item view, and
 * undoes that on unbind. The constructor looks each view up by id and casts it;
 * findRequiredViewAsType throws if the view is absent. unbind nulls both fields and then target,
 * so a second unbind call throws IllegalStateException.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class InstituteRecyclerviewAdapter$MainFunctionsAdapterHolder_ViewBinding<T extends InstituteRecyclerviewAdapter.MainFunctionsAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InstituteRecyclerviewAdapter$MainFunctionsAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemMain1stPfIv = Utils.findRequiredViewAsType(source, R.id.item_function_vertical_image, "field 'itemMain1stPfIv'", ImageView.class);
    target.itemMain1stPfTv = Utils.findRequiredViewAsType(source, R.id.item_function_vertical_text, "field 'itemMain1stPfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMain1stPfIv = null;
    target.itemMain1stPfTv = null;

    this.target = null;
  }
}
