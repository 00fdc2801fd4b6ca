/*
 * Binds QuestionBankScreen1View's image, two lists and close area by looking up each required id
 * in the source view and writing it into the target's fields. unbind sets the same four fields to
 * null and drops the target, so later access to those views on the target sees null.
 */
package com.tortelin.czeducation.customWidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class QuestionBankScreen1View_ViewBinding<T extends QuestionBankScreen1View> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionBankScreen1View_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view is not an ImageView; the
    // next three lookups behave the same way.
    target.bottomIv = Utils.findRequiredViewAsType(source, R.id.view_question_bank_screen1_bottomIv, "field 'bottomIv'", ImageView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.view_question_bank_screen1_recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.view_question_bank_screen1_recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.view_question_bank_screen1_closeLayout, "field 'closeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomIv = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.closeLayout = null;

    this.target = null;
  }
}
