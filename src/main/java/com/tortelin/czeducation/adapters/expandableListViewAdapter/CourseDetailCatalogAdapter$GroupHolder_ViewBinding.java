/*
 * Fills the title-text and expand-indicator fields of a catalog group-row holder, and clears them
 * on unbind. The GroupHolder constructor reaches this through ButterKnife.bind. Both lookups are
 * required, so the parent row layout must define both ids with matching view classes.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class CourseDetailCatalogAdapter$GroupHolder_ViewBinding<T extends CourseDetailCatalogAdapter.GroupHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseDetailCatalogAdapter$GroupHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_parent_title, "field 'titleTv'", TextView.class);
        target.indicatorIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_parent_indicator, "field 'indicatorIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.indicatorIv = null;

        this.target = null;
    }
}
