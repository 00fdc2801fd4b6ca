/*
 * Attaches the order-form layout's views to an OrderFormActivity and detaches them again. The
 * constructor looks up each required view under source by id, casts it to the field's type and
 * assigns it to target. Three views also get debounced click listeners: the two payment icons and
 * the go-pay button. All three forward to target.onViewClicked, so that method has to tell them
 * apart by the View it receives. unbind may run only once after construction; it nulls the
 * target's fields, removes the listeners and drops the target.
 */
package com.tortelin.czeducation.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;

/**
 * The type parameter lets a subclass of OrderFormActivity use this binding with its own target
 * type.
 */
public class OrderFormActivity_ViewBinding<T extends OrderFormActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * view2131296765, view2131296788 and view2131296769 keep the three clickable views so unbind can
   * clear their listeners after the target's fields are nulled. For the go-pay button this is the
   * only reference kept.
   */
  private View view2131296765;

  private View view2131296788;

  private View view2131296769;

  @UiThread
  public OrderFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type. The quoted text names the field in that error.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_form_headerLayout, "field 'headerLayout'", DefaultHeaderLayout.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.activity_order_form_img, "field 'courseImg'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.activity_order_form_courseName, "field 'courseName'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.activity_order_form_coursePrice, "field 'coursePrice'", TextView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_form_type_course, "field 'courseLayout'", RelativeLayout.class);
    target.activityOrderFormTypeExerciseLayoutIv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_type_exerciseLayoutIv, "field 'activityOrderFormTypeExerciseLayoutIv'", ImageView.class);
    target.exerciseNameTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_type_exerciseNameTv, "field 'exerciseNameTv'", TextView.class);
    target.exercisePriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_type_exercisePriceTv, "field 'exercisePriceTv'", TextView.class);
    target.exerciseLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_form_type_exerciseLayout, "field 'exerciseLayout'", RelativeLayout.class);
    target.truePriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_truePriceTv, "field 'truePriceTv'", TextView.class);
    target.truePriceIntroTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_truePriceIntro, "field 'truePriceIntroTv'", TextView.class);
    target.balancePriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_balancePriceTv, "field 'balancePriceTv'", TextView.class);
    // The description names both the field and the method, so an error for a missing view shows
    // both uses.
    view = Utils.findRequiredView(source, R.id.activity_order_form_alipayIv, "field 'alipayIv' and method 'onViewClicked'");
    target.alipayIv = Utils.castView(view, R.id.activity_order_form_alipayIv, "field 'alipayIv'", ImageView.class);
    view2131296765 = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the final constructor parameter, not this.target, so the listener keeps
        // calling the activity until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_form_weChatPayIv, "field 'wechatPayIv' and method 'onViewClicked'");
    target.wechatPayIv = Utils.castView(view, R.id.activity_order_form_weChatPayIv, "field 'wechatPayIv'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityOrderFormInforLayout1 = Utils.findRequiredViewAsType(source, R.id.activity_order_form_inforLayout1, "field 'activityOrderFormInforLayout1'", RelativeLayout.class);
    target.activityOrderFormLine = Utils.findRequiredViewAsType(source, R.id.activity_order_form_line, "field 'activityOrderFormLine'", ImageView.class);
    target.balanceCB = Utils.findRequiredViewAsType(source, R.id.activity_order_form_balanceCB, "field 'balanceCB'", CheckBox.class);
    target.activityOrderFormCard1 = Utils.findRequiredViewAsType(source, R.id.activity_order_form_card1, "field 'activityOrderFormCard1'", CardView.class);
    target.bottomPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_order_form_bottomLayout_priceTv, "field 'bottomPriceTv'", TextView.class);
    // The go-pay button is looked up only for its click handler; no field of target receives it.
    view = Utils.findRequiredView(source, R.id.activity_order_form_bottomLayout_goPayTv, "method 'onViewClicked'");
    view2131296769 = view;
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
    // A repeat unbind throws here instead of failing later on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields releases the views while the activity object itself lives on.
    target.headerLayout = null;
    target.courseImg = null;
    target.courseName = null;
    target.coursePrice = null;
    target.courseLayout = null;
    target.activityOrderFormTypeExerciseLayoutIv = null;
    target.exerciseNameTv = null;
    target.exercisePriceTv = null;
    target.exerciseLayout = null;
    target.truePriceTv = null;
    target.truePriceIntroTv = null;
    target.balancePriceTv = null;
    target.alipayIv = null;
    target.wechatPayIv = null;
    target.activityOrderFormInforLayout1 = null;
    target.activityOrderFormLine = null;
    target.balanceCB = null;
    target.activityOrderFormCard1 = null;
    target.bottomPriceTv = null;

    // Each anonymous listener holds target, so a listener left in place would keep the activity
    // reachable through its view.
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
