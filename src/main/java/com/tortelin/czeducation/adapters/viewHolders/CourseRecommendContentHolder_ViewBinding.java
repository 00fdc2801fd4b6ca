/*
 * Assigns and clears the four view fields of a CourseRecommendContentHolder. The constructor finds
 * each view by id in the row and casts it to its field type; unbind nulls them and the stored
 * holder, so a binding can be unbound once.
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

public class CourseRecommendContentHolder_ViewBinding<T extends CourseRecommendContentHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseRecommendContentHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here with the quoted field name in the
        // message.
        target.contentImage = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_image, "field 'contentImage'", ImageView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_text, "field 'contentText'", TextView.class);
        target.contentPrice = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_price, "field 'contentPrice'", TextView.class);
        target.contentDuration = Utils.findRequiredViewAsType(source, R.id.item_main_home_content_duration, "field 'contentDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws rather than silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentImage = null;
        target.contentText = null;
        target.contentPrice = null;
        target.contentDuration = null;

        this.target = null;
    }
}
