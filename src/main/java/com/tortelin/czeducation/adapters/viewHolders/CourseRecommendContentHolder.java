/*
 * Shows one recommended course as a card with image, name, price and duration, and passes taps to
 * a list listener with the row position. The constructor binds the four view fields and makes the
 * whole row clickable; bindHolder refills them from a CourseInfoModel on every reuse.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseRecommendContentHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_main_home_content_image)
    ImageView contentImage;
    @BindView(R.id.item_main_home_content_text)
    TextView contentText;
    @BindView(R.id.item_main_home_content_price)
    TextView contentPrice;
    @BindView(R.id.item_main_home_content_duration)
    TextView contentDuration;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public CourseRecommendContentHolder(View itemView, OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onRecyclerViewItemClickListener = recyclerViewItemClickListener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object object) {
        // The cast throws ClassCastException if the adapter passes any other model type.
        final CourseInfoModel courseInfoModel = (CourseInfoModel) object;
        GlideUtils.show(itemView.getContext(), courseInfoModel.getImageUrl(),contentImage);
        contentText.setText(courseInfoModel.getCourseName());
        // A price of exactly 0 shows "免费"; any other value is prefixed with "￥".
        if (courseInfoModel.getPrice() == 0){
            contentPrice.setText("免费");
        }else {
        contentPrice.setText("￥" + String.valueOf(courseInfoModel.getPrice()));
        }
        // Duration is shown as the bare number with no unit, unlike the passed-course row.
        contentDuration.setText(String.valueOf(courseInfoModel.getDuration()));
    }

    @Override
    public void onClick(View v) {
        // Ignored when no listener was passed or isDoubleClick returns true.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
