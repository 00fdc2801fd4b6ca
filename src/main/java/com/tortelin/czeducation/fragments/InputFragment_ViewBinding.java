/*
 * Connects an InputFragment's title TextView and EditText to the views under a root view. It
 * routes a tap on the close view to close() and a tap on the check layout to ensure(). The two tap
 * views have no fields on the fragment, so they are kept here until unbind removes their
 * listeners.
 */
package com.tortelin.czeducation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class InputFragment_ViewBinding<T extends InputFragment> implements Unbinder {
  protected T target;

  private View view2131297029;

  private View view2131297028;

  @UiThread
  public InputFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.fragmentInput_edittext, "field 'inputEditText'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragmentInput_titleTv, "field 'titleTv'", TextView.class);
    // The description names only the method because this view fills no field. It is needed only
    // for its listener.
    view = Utils.findRequiredView(source, R.id.fragmentInput_closeIv, "method 'close'");
    view2131297029 = view;
    // A debounced listener, so a quick second tap on either view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentInput_checkLayout, "method 'ensure'");
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.inputEditText = null;
    target.titleTv = null;

    // Removing the listeners frees the views from the anonymous listeners, which capture the
    // fragment.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;

    this.target = null;
  }
}
