/*
 * Attaches the eight views of an answer row to a MyAnswerHolder by id and detaches them again. The
 * constructor fills every @BindView field of the holder, including deleteText, which the holder's
 * constructor uses immediately after ButterKnife.bind. unbind nulls all eight fields and then the
 * holder reference, and refuses to run twice.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MyAnswerHolder_ViewBinding<T extends MyAnswerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the found
    // view is not the requested class, so a layout change that drops an id fails here rather than
    // later.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.item_my_answer_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_my_answer_user_name, "field 'userName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_my_answer_type, "field 'type'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.item_my_answer_content_text, "field 'contentText'", TextView.class);
    target.contentImage = Utils.findRequiredViewAsType(source, R.id.item_my_answer_content_image, "field 'contentImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.item_my_answer_time_text, "field 'timeText'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.item_my_answer_state_text, "field 'stateText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.item_my_answer_delete_text, "field 'deleteText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userIcon = null;
    target.userName = null;
    target.type = null;
    target.contentText = null;
    target.contentImage = null;
    target.timeText = null;
    target.stateText = null;
    target.deleteText = null;

    this.target = null;
  }
}
