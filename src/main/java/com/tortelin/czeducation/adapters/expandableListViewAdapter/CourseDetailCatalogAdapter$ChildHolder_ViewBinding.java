/*
 * Fills the thirteen view fields of a catalog child-row holder from the row's inflated view, and
 * clears them on unbind. The adapter's ChildHolder constructor reaches this through
 * ButterKnife.bind, so every row built by getChildView gets its fields here before any of them is
 * touched. The quoted field names only appear in the lookup error message.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;

public class CourseDetailCatalogAdapter$ChildHolder_ViewBinding<T extends CourseDetailCatalogAdapter.ChildHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public CourseDetailCatalogAdapter$ChildHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a view of a different class makes
        // construction fail. The child layout must therefore keep all thirteen ids, including the
        // two line images and the price views that getChildView toggles.
        target.leftLine1 = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_line1, "field 'leftLine1'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_progressbar, "field 'progressBar'", CircleProgressBar.class);
        target.bottoIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_bottomIv, "field 'bottoIv'", ImageView.class);
        target.leftLine2 = Utils.findRequiredViewAsType(source, R.id.Item_LC_Child_line2, "field 'leftLine2'", ImageView.class);
        target.itemCourseDetailCatalogChildLeftLayout = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_leftLayout, "field 'itemCourseDetailCatalogChildLeftLayout'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_time, "field 'timeTv'", TextView.class);
        target.optionLayout = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_optionLayout, "field 'optionLayout'", RelativeLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.handoutsLayout = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_handoutsLayout, "field 'handoutsLayout'", RelativeLayout.class);
        target.videoIconIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_videoIv, "field 'videoIconIv'", ImageView.class);
        target.handoutsIconIv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_handoutsIv, "field 'handoutsIconIv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_course_detail_catalog_child_priceTv, "field 'priceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the row's views from the holder; this list must match the
        // constructor's.
        target.leftLine1 = null;
        target.progressBar = null;
        target.bottoIv = null;
        target.leftLine2 = null;
        target.itemCourseDetailCatalogChildLeftLayout = null;
        target.titleTv = null;
        target.timeTv = null;
        target.optionLayout = null;
        target.priceLayout = null;
        target.handoutsLayout = null;
        target.videoIconIv = null;
        target.handoutsIconIv = null;
        target.priceTv = null;

        // Cleared last so that a later unbind call hits the check above.
        this.target = null;
    }
}
