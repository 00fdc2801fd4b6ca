/*
 * Connects the fields of a QuestionBankActivity to the views of its layout and routes taps on the
 * three filter tabs to onViewClicked. The constructor looks up each view by id in the given source
 * view and assigns it to the matching field. unbind later clears those fields and detaches the tab
 * listeners, and it can be called only once.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.CourseCenterScreen2View;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.customWidget.QuestionBankScreen1View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionBankActivity_ViewBinding<T extends QuestionBankActivity> implements Unbinder {
  protected T target;

  /**
   * Tab views are held only so unbind can remove their click listeners.
   */
  private View view2131296831;

  private View view2131296834;

  private View view2131296837;

  @UiThread
  public QuestionBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.screen1Tv = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screenLayout_screen1_tv, "field 'screen1Tv'", TextView.class);
    target.screen1Iv = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screenLayout_screen1_iv, "field 'screen1Iv'", ImageView.class);
    target.screen2Tv = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screenLayout_screen2_tv, "field 'screen2Tv'", TextView.class);
    target.screen2Iv = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screenLayout_screen2_iv, "field 'screen2Iv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screenLayout_freeTv, "field 'freeTv'", TextView.class);
    target.screen1View = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screen1View, "field 'screen1View'", QuestionBankScreen1View.class);
    target.screen2View = Utils.findRequiredViewAsType(source, R.id.activity_question_bank_screen2View, "field 'screen2View'", CourseCenterScreen2View.class);
    view = Utils.findRequiredView(source, R.id.activity_question_bank_screenLayout_screen1, "method 'onViewClicked'");
    view2131296831 = view;
    // DebouncingOnClickListener drops a tap that arrives right after another before forwarding it,
    // so a double tap on the free tab does not flip isFree twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_question_bank_screenLayout_screen2, "method 'onViewClicked'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_question_bank_screenLayout_screen3, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerLayout = null;
    target.screen1Tv = null;
    target.screen1Iv = null;
    target.screen2Tv = null;
    target.screen2Iv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.freeTv = null;
    target.screen1View = null;
    target.screen2View = null;

    // Clearing the listeners drops their references to target, so the views no longer reach the
    // activity.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    this.target = null;
  }
}
