/*
 * Looks up the back layout and the three notification checkboxes in MsgNotifySetting's layout and
 * stores them on the activity's fields; unbind nulls the same four fields. It runs from
 * ButterKnife.bind(this), after the content view is set.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MsgNotifySetting$$ViewBinder<T extends MsgNotifySetting> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, findRequiredView fetches it by id and castView checks its type. The quoted
   * field name identifies the field in the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.Dzw_Activity_MsgNotifySetting_backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) finder.castView(view, R.id.Dzw_Activity_MsgNotifySetting_backLayout, "field 'backLayout'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_receiveNewMessage_checkbox, "field 'receiveNewMsgCB'");
    target.receiveNewMsgCB = (CheckBox) finder.castView(view, R.id.Dzw_receiveNewMessage_checkbox, "field 'receiveNewMsgCB'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_ActivityMsgNotify_toneCheckBox, "field 'toneCB'");
    target.toneCB = (CheckBox) finder.castView(view, R.id.Dzw_ActivityMsgNotify_toneCheckBox, "field 'toneCB'");
    view = (View) finder.findRequiredView(source, R.id.Dzw_ActivityMsgNotify_vibrateCheckBox, "field 'vitrateCB'");
    target.vitrateCB = (CheckBox) finder.castView(view, R.id.Dzw_ActivityMsgNotify_vibrateCheckBox, "field 'vitrateCB'");
  }

  /**
   * After this call all four fields are null, so no listener or setter may use them afterwards.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.receiveNewMsgCB = null;
    target.toneCB = null;
    target.vitrateCB = null;
  }
}
