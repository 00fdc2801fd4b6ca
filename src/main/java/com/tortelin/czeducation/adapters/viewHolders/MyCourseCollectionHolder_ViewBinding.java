/*
 * Ties a MyCourseCollectionHolder to its row view by resolving the image, three text views and
 * main layout by id into the holder's fields, and later releases them. mainLayout must be found
 * here because the holder's constructor attaches its click handler right after ButterKnife.bind.
 * unbind nulls the five fields and the holder reference.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MyCourseCollectionHolder_ViewBinding<T extends MyCourseCollectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseCollectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has a
    // different class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_my_course_collection_iv, "field 'imageView'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_my_course_collection_name, "field 'nameText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.item_my_course_collection_duration, "field 'durationText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.item_my_course_collection_original_price, "field 'originalPriceText'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.item_my_course_collection_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameText = null;
    target.durationText = null;
    target.originalPriceText = null;
    target.mainLayout = null;

    this.target = null;
  }
}
