/*
 * Displays one exercise image in a zoomable PhotoView and reports taps together with the view's
 * info. The adapter passes a plain String image address to bindHolder, and strings that pass
 * legalString are loaded into the view through GlideUtils. On click the listener receives the
 * view, the adapter position and photoView.getInfo(), filtered by NoDoubleClickUtils.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnPhotoViewItemClickListener;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * Describe: 习题模块-PhotoViewHolder
 */
public class CaseExerciseFragmentPhotoViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_fragment_case_photoView)
    PhotoView photoView;

    private Context context;
    private OnPhotoViewItemClickListener onPhotoViewItemClickListener;

    public CaseExerciseFragmentPhotoViewHolder(View itemView, Context context,
                                               OnPhotoViewItemClickListener onPhotoViewItemClickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;
        this.onPhotoViewItemClickListener = onPhotoViewItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // The cast requires the adapter's item list to hold Strings, and any other type throws
        // ClassCastException here.
        String mStudyQuestionPhotoModel = (String) object;

        // When the string fails legalString, no load starts and the PhotoView is cleared.
        if (legalString(mStudyQuestionPhotoModel)){
            GlideUtils.show(context, mStudyQuestionPhotoModel, photoView);
        } else {
            photoView.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (onPhotoViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            // getInfo is read when the click happens, so the listener gets the PhotoView's state
            // at click time rather than at bind time.
            onPhotoViewItemClickListener.onClick(v, getAdapterPosition(), photoView.getInfo());
        }
    }
}
