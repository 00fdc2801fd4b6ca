/*
 * Wires the micro-course holder's ten annotated fields to views inside the row, and releases them
 * on unbind. Each lookup finds the view under source by id and casts it to the field's type.
 * findRequiredViewAsType throws when the id is absent or the view's class does not match, so the
 * row layout must contain all ten ids.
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

public class Home_Personal_liveHolder_ViewBinding<T extends Home_Personal_liveHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Home_Personal_liveHolder_ViewBinding(T target, View source) {
        // target is stored first so that unbind can later clear the same holder.
        this.target = target;
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_courseName, "field 'courseNameTv'", TextView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_likeIv, "field 'likeIv'", ImageView.class);
        target.dislikeIv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_dislikeIv, "field 'dislikeIv'", ImageView.class);
        target.itemMain1stPersonalRecommendType1StateTv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_stateTv, "field 'itemMain1stPersonalRecommendType1StateTv'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_teacherName, "field 'teacherName'", TextView.class);
        target.courseIntroductionTv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_courseIntroductionTv, "field 'courseIntroductionTv'", TextView.class);
        target.courseIv = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_courseIv, "field 'courseIv'", ImageView.class);
        // The two layouts are looked up as RelativeLayout, so those ids must be RelativeLayouts in
        // the layout, not just any clickable view.
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_likeLayout, "field 'likeLayout'", RelativeLayout.class);
        target.dislikeLayout = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_dislikeLayout, "field 'dislikeLayout'", RelativeLayout.class);
        target.labelImage = Utils.findRequiredViewAsType(source, R.id.item_main_1st_personal_recommend_type1_label_iv, "field 'labelImage'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after a successful call throws, because target was set to null at
        // the end of the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.courseNameTv = null;
        target.likeIv = null;
        target.dislikeIv = null;
        target.itemMain1stPersonalRecommendType1StateTv = null;
        target.teacherName = null;
        target.courseIntroductionTv = null;
        target.courseIv = null;
        target.likeLayout = null;
        target.dislikeLayout = null;
        target.labelImage = null;
        // Dropping target last marks the binding as cleared for the guard above.
        this.target = null;
    }
}
