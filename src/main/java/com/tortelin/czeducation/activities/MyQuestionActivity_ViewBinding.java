/*
 * Binds MyQuestionActivity's six view fields to views found by id under source. It gives the back
 * button and the category bar debounced click listeners, and both listeners call onViewClicked.
 * unbind reverses this: it nulls the fields, removes both listeners and drops target, so a second
 * call throws IllegalStateException.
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
import com.tortelin.czeducation.customWidget.CourseCenterScreen1View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the category bar's click listener; the next field does the same for
   * the back button.
   */
  private View view2131296747;

  private View view2131296745;

  @UiThread
  public MyQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type, so a layout missing any of these ids fails at bind time.
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.activity_my_question_category_text, "field 'categoryText'", TextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.activity_my_question_category_image, "field 'categoryImage'", ImageView.class);
    target.screenview = Utils.findRequiredViewAsType(source, R.id.activity_my_question_screenview, "field 'screenview'", CourseCenterScreen1View.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_question_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_question_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_question_smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_question_category_layout, "method 'onViewClicked'");
    view2131296747 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_question_back, "method 'onViewClicked'");
    view2131296745 = view;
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
    // target is nulled at the end of unbind, so this check makes a repeated call fail at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryText = null;
    target.categoryImage = null;
    target.screenview = null;
    target.recyclerView = null;
    target.statefulLayout = null;
    target.smartRefreshLayout = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;

    this.target = null;
  }
}
