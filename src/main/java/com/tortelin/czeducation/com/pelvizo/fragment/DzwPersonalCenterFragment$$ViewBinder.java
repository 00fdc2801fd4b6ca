/*
 * Connects each annotated view field of DzwPersonalCenterFragment to its view in an inflated
 * layout, and clears those fields again. bind looks up every id under the given source through the
 * ButterKnife finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same twenty-one fields to null. ButterKnife.bind in the fragment's onCreateView
 * locates this class and runs bind, so the fields are usable only after that call.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;

/**
 * The generic bound lets bind write the fragment's package-private fields directly, which is why
 * this class must stay in the same package as the fragment.
 */
public class DzwPersonalCenterFragment$$ViewBinder<T extends DzwPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind. Every lookup is required, so a layout
     * missing any of these ids makes findRequiredView throw rather than leave a null field, and
     * the quoted field name appears in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines first finds the
        // view, then castView converts it to the field's type, failing with the field name if the
        // layout declares an incompatible widget class.
        View view;
        // The icon must be declared in the layout as a CircleImageView, because the target field
        // has that type.
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_icon, "field 'iconIv'");
        target.iconIv = finder.castView(view, R.id.Dzw_fragmentPC_icon, "field 'iconIv'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_Info, "field 'infoIv'");
        target.infoIv = finder.castView(view, R.id.Dzw_fragmentPC_Info, "field 'infoIv'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.Dzw_fragmentPC_name, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_balance, "field 'balanceTv'");
        target.balanceTv = finder.castView(view, R.id.Dzw_fragmentPC_balance, "field 'balanceTv'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_accountManager, "field 'accountManagerLayout'");
        target.accountManagerLayout = finder.castView(view, R.id.Dzw_fragmentPC_accountManager, "field 'accountManagerLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myAttentionCourse, "field 'myAttentionCourseLayout'");
        target.myAttentionCourseLayout = finder.castView(view, R.id.Dzw_fragmentPC_myAttentionCourse, "field 'myAttentionCourseLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myAttentionNews, "field 'myAttentionNewsLayout'");
        target.myAttentionNewsLayout = finder.castView(view, R.id.Dzw_fragmentPC_myAttentionNews, "field 'myAttentionNewsLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myAttentionApply, "field 'myAttentionApplyLayout'");
        target.myAttentionApplyLayout = finder.castView(view, R.id.Dzw_fragmentPC_myAttentionApply, "field 'myAttentionApplyLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myVideoLayout, "field 'myVideoLayout'");
        target.myVideoLayout = finder.castView(view, R.id.Dzw_fragmentPC_myVideoLayout, "field 'myVideoLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myExerciseLayout, "field 'myExerciseLayout'");
        target.myExerciseLayout = finder.castView(view, R.id.Dzw_fragmentPC_myExerciseLayout, "field 'myExerciseLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myExaminationLayout, "field 'myExaminationLayout'");
        target.myExaminationLayout = finder.castView(view, R.id.Dzw_fragmentPC_myExaminationLayout, "field 'myExaminationLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myOrderLayout, "field 'myOrderLayout'");
        target.myOrderLayout = finder.castView(view, R.id.Dzw_fragmentPC_myOrderLayout, "field 'myOrderLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_shoppingCartLayout, "field 'shoppingCartLayout'");
        target.shoppingCartLayout = finder.castView(view, R.id.Dzw_fragmentPC_shoppingCartLayout, "field 'shoppingCartLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_myClassLayout, "field 'myClassLayout'");
        target.myClassLayout = finder.castView(view, R.id.Dzw_fragmentPC_myClassLayout, "field 'myClassLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_friendsLayout, "field 'friendsLayout'");
        target.friendsLayout = finder.castView(view, R.id.Dzw_fragmentPC_friendsLayout, "field 'friendsLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_shareLayout, "field 'shareLayout'");
        target.shareLayout = finder.castView(view, R.id.Dzw_fragmentPC_shareLayout, "field 'shareLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_abloutUsLayout, "field 'aboutUsLayout'");
        target.aboutUsLayout = finder.castView(view, R.id.Dzw_fragmentPC_abloutUsLayout, "field 'aboutUsLayout'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_updateLayout, "field 'updateLayout'");
        target.updateLayout = finder.castView(view, R.id.Dzw_fragmentPC_updateLayout, "field 'updateLayout'");
        // The update point and update state texts are the two views the fragment changes when the
        // update check answers.
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_updatePoint, "field 'updatePointTv'");
        target.updatePointTv = finder.castView(view, R.id.Dzw_fragmentPC_updatePoint, "field 'updatePointTv'");
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_updateState, "field 'updateStateTv'");
        target.updateStateTv = finder.castView(view, R.id.Dzw_fragmentPC_updateState, "field 'updateStateTv'");
        // This is the last lookup; any new @Bind field in the fragment needs a matching find and
        // cast pair here, and a null assignment in unbind.
        view = (View) finder.findRequiredView(source, R.id.Dzw_fragmentPC_msgSettingLayout, "field 'msgSettingLayout'");
        target.msgSettingLayout = finder.castView(view, R.id.Dzw_fragmentPC_msgSettingLayout, "field 'msgSettingLayout'");
    }

    /**
     * Drops every view reference so the fragment no longer holds the old hierarchy. Code that
     * touches these fields after unbind sees null, not a stale view.
     */
    @Override
    public void unbind(T target) {
        target.iconIv = null;
        target.infoIv = null;
        target.nameTv = null;
        target.balanceTv = null;
        target.accountManagerLayout = null;
        target.myAttentionCourseLayout = null;
        target.myAttentionNewsLayout = null;
        target.myAttentionApplyLayout = null;
        target.myVideoLayout = null;
        target.myExerciseLayout = null;
        target.myExaminationLayout = null;
        target.myOrderLayout = null;
        target.shoppingCartLayout = null;
        target.myClassLayout = null;
        target.friendsLayout = null;
        target.shareLayout = null;
        target.aboutUsLayout = null;
        target.updateLayout = null;
        target.updatePointTv = null;
        target.updateStateTv = null;
        target.msgSettingLayout = null;
    }
}
