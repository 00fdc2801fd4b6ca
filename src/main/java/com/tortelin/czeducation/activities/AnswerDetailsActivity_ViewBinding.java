/*
 * Binds the views of AnswerDetailsActivity to its annotated fields. The constructor finds each
 * view in source by id, stores it in the matching target field, and gives the two PhotoViews click
 * listeners that call target.onViewClicked. unbind reverses this by setting the fields to null and
 * removing those listeners. It can be called once per binding; a second call throws.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;

public class AnswerDetailsActivity_ViewBinding<T extends AnswerDetailsActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; set to null at the end of unbind.
   */
  protected T target;

  /**
   * The two clickable views are kept apart from the target's fields so their listeners can still
   * be removed after those fields are nulled.
   */
  private View view2131296405;

  private View view2131296410;

  @UiThread
  public AnswerDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, or if the view is not a
    // DefaultHeaderLayout.
    target.defaultHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_default_header_layout, "field 'defaultHeaderLayout'", DefaultHeaderLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_user_name, "field 'userName'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_type, "field 'typeText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_content_text, "field 'contentText'", TextView.class);
    // The image is looked up first as a plain View and then cast, because the same view is both a
    // field and a click target. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.activity_answer_details_content_image, "field 'contentImage' and method 'onViewClicked'");
    target.contentImage = Utils.castView(view, R.id.activity_answer_details_content_image, "field 'contentImage'", PhotoView.class);
    view2131296405 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a quick double tap opens the big view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_time_text, "field 'timeText'", TextView.class);
    target.teacherTitleView = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_teacher_title_view, "field 'teacherTitleView'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_teacher_icon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_teacher_name, "field 'teacherName'", TextView.class);
    target.teacherTimeText = Utils.findRequiredViewAsType(source, R.id.activity_answer_teacher_time_text, "field 'teacherTimeText'", TextView.class);
    target.teacherContentText = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_teacher_content_text, "field 'teacherContentText'", TextView.class);
    // The second image follows the same three steps: find, cast, then add a click listener.
    view = Utils.findRequiredView(source, R.id.activity_answer_details_teacher_content_image, "field 'teacherContentImage' and method 'onViewClicked'");
    target.teacherContentImage = Utils.castView(view, R.id.activity_answer_details_teacher_content_image, "field 'teacherContentImage'", PhotoView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherNoResponse = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_teacher_no_response, "field 'teacherNoResponse'", TextView.class);
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.activity_answer_details_stateful_layout, "field 'statefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run, so calling it a second time throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.defaultHeaderLayout = null;
    target.userIcon = null;
    target.userName = null;
    target.typeText = null;
    target.contentText = null;
    target.contentImage = null;
    target.timeText = null;
    target.teacherTitleView = null;
    target.teacherIcon = null;
    target.teacherName = null;
    target.teacherTimeText = null;
    target.teacherContentText = null;
    target.teacherContentImage = null;
    target.teacherNoResponse = null;
    target.statefulLayout = null;

    // Removing the listeners keeps the views from calling onViewClicked on the activity after
    // unbinding.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;

    // Clearing target last is what lets a later unbind call detect that the bindings are already
    // gone.
    this.target = null;
  }
}
