/*
 * Connects a NewsListHeadHolder to its item layout. The constructor finds five child views by id
 * in the source view and writes them into the holder's fields. unbind nulls those fields and drops
 * the stored target, so any later unbind is rejected.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class NewsListHeadHolder_ViewBinding<T extends NewsListHeadHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewsListHeadHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the source
        // view or the view found is not the expected widget class. The layout and the field types
        // must therefore match.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_news_list_head_title, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_news_list_head_iv, "field 'imageView'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.item_news_list_head_content, "field 'content'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_news_list_head_time, "field 'time'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_news_list_head_layout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind one-shot: a second call after the target was cleared throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.imageView = null;
        target.content = null;
        target.time = null;
        target.linearLayout = null;

        this.target = null;
    }
}
