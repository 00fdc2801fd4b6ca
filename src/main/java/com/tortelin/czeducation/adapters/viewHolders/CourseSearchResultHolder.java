/*
 * Shows one course search result with image, name, lesson count and price, and passes taps to a
 * list listener. The constructor binds the view fields, keeps the given Context for image loading
 * and makes the row clickable. bindHolder reads a CourseSearchResultModel and passes its text
 * values through notNull before display.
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
import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

/**
 * Search result row. A price of 0 shows as free.
 */
public class CourseSearchResultHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Used in place of itemView's context when loading the image, and kept for the holder's
     * lifetime.
     */
    private Context context;

    @BindView(R.id.item_activity_course_center_iv)
    ImageView courseIv;
    @BindView(R.id.item_activity_course_center_name)
    TextView courseName;
    @BindView(R.id.item_activity_course_center_count)
    TextView courseCount;
    @BindView(R.id.item_activity_course_center_price)
    TextView coursePrice;

    public CourseSearchResultHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object data) {
        CourseSearchResultModel bean = (CourseSearchResultModel) data;
        GlideUtils.show(context, notNull(bean.getImageUrl()), courseIv);
        courseName.setText(notNull(bean.getCourseName()));
        // Joining with "" turns the duration into a string before notNull, and "课时" is appended
        // after, so 12 becomes "12课时".
        courseCount.setText(notNull(bean.getDuration() + "") + "课时");
        // A price of 0 shows "免费".
        if (bean.getPrice() != 0) {
            // Every non-zero price, negative ones included, gets the "￥" prefix.
            coursePrice.setText("￥" + String.valueOf(bean.getPrice()));
        } else {
            coursePrice.setText("免费");
        }

    }

    @Override
    public void onClick(View v) {
        // Forwarded only when a listener exists and isDoubleClick returns false.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
