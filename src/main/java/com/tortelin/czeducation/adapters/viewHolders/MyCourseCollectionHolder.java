/*
 * Shows one saved course: cover image, name, lesson count and price. Taps on the row's main layout
 * go to a listener along with the adapter position. The constructor binds the views and makes the
 * holder the main layout's click handler. bindHolder redraws every field from the model, using the
 * context passed in for image loading.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class MyCourseCollectionHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_course_collection_iv)
    ImageView imageView;
    @BindView(R.id.item_my_course_collection_name)
    TextView nameText;
    @BindView(R.id.item_my_course_collection_duration)
    TextView durationText;
    @BindView(R.id.item_my_course_collection_original_price)
    TextView originalPriceText;
    @BindView(R.id.item_my_course_collection_main_layout)
    RelativeLayout mainLayout;

    private CourseCollectionModel courseCollectionModel;
    private Context context;
    private OnRecyclerViewItemClickListener clickListener;

    public MyCourseCollectionHolder(Context context, View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.clickListener = clickListener;
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object model) {
        courseCollectionModel = (CourseCollectionModel) model;
        GlideUtils.show(context, notNull(courseCollectionModel.getImageUrl()), imageView);
        nameText.setText(courseCollectionModel.getCourseName());
        int duration = courseCollectionModel.getDuration();
        // The lesson count is wrapped as 共…课时, e.g. a duration of 12 gives "共12课时".
        String durationStr = "共" + duration + "课时";
        durationText.setText(durationStr);

        // A price of 0 clears the price text. Nonzero prices are shown with a ￥ prefix.
        if (courseCollectionModel.getPrice() != 0) {
            String priceStr = "￥" + courseCollectionModel.getPrice();
            originalPriceText.setText(priceStr);
        } else {
            // Clearing explicitly matters because a reused holder would otherwise keep the
            // previous row's price.
            originalPriceText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are skipped while NoDoubleClickUtils.isDoubleClick() returns true or when no
        // listener was given.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
