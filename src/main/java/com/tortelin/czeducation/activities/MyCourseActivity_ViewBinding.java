/*
 * Binds MyCourseActivity's views with Butter Knife. The constructor finds each required view in
 * the source hierarchy and assigns it to the activity's field, then routes clicks on the back
 * button and the category bar to onViewClicked. unbind undoes this by nulling the fields and click
 * listeners, and it may run only once per binding.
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

public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131296367;

  /**
   * Category bar, kept for the same reason.
   */
  private View view2131296369;

  @UiThread
  public MyCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type; the description string names
    // the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.acitvity_my_course_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.acitvity_my_course_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.acitvity_my_course_category_text, "field 'categoryText'", TextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.acitvity_my_course_category_image, "field 'categoryImage'", ImageView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_course_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
    target.screenview = Utils.findRequiredViewAsType(source, R.id.activity_my_course_screenview, "field 'screenview'", CourseCenterScreen1View.class);
    view = Utils.findRequiredView(source, R.id.acitvity_my_course_back, "method 'onViewClicked'");
    view2131296367 = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acitvity_my_course_category_layout, "method 'onViewClicked'");
    view2131296369 = view;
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
    // target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.categoryText = null;
    target.categoryImage = null;
    target.statefulLayout = null;
    target.screenview = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;

    this.target = null;
  }
}
