/*
 * Shows a section title chosen by index and passes taps on the header to a list listener.
 * bindHolder is given an Integer rather than a model and maps it to one of three fixed titles.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseRecommendHeaderHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener clickListener;

    public CourseRecommendHeaderHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.clickListener = clickListener;
    }

    @BindView(R.id.item_course_recommend_header_title)
    TextView title;

    @Override
    public void bindHolder(Object data) {
        // Unboxing throws NullPointerException on null, and the cast fails on any non-Integer
        // value.
        int position = (Integer) data;
        // Only 0, 1 and 2 set text; any other value leaves whatever title the reused view held
        // before.
        switch (position) {
            case 0:
                title.setText("精品课程");
                break;
            case 1:
                title.setText("名师精选");
                break;
            case 2:
                title.setText("热销课程");
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
