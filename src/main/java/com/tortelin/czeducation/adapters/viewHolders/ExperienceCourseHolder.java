/*
 * Binds one course card from ExperienceCourseModel. It loads a cover image through
 * GlideUtils.show, sets the course name through notNull, and builds a lesson-count line from
 * getDuration(). The item view is the click target, and onClick forwards the adapter position to
 * the listener.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ExperienceCourseHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_experience_course_iconIv)
    ImageView iconIv;
    @BindView(R.id.item_experience_course_titleTv)
    TextView titleTv;
    @BindView(R.id.item_experience_course_courseNumTv)
    TextView numTv;
    /**
     * Kept for the Glide load in bindHolder.
     */
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ExperienceCourseHolder(View itemView, Context context , OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        ExperienceCourseModel model = (ExperienceCourseModel)object;
        // Glide loads the cover only when the URL passes legalString. Otherwise the ImageView is
        // cleared on this bind.
        if(legalString(model.getImageUrl())){
            GlideUtils.show(context,model.getImageUrl(),iconIv);
        } else {
            iconIv.setImageDrawable(null);
        }
        titleTv.setText(notNull(model.getCourseName()));
        // The duration is placed between two literal labels, so a duration of 12 yields the
        // prefix, the digits 12, then the suffix.
        numTv.setText("共"+model.getDuration()+"课时");
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold: with a null listener or a repeated tap, nothing is reported.
        if(!NoDoubleClickUtils.isDoubleClick() && onRecyclerViewItemClickListener!=null){
            onRecyclerViewItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
