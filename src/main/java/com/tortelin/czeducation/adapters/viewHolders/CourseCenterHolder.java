/*
 * Binds one course card in a course list from a CourseInfoModel. The card shows a cover image, the
 * course name, a duration line ending in 课时 (class hours), and a price line. The price line reads
 * 免费 (free) when the price is zero. Taps on the card go to the listener with the card's adapter
 * position, filtered by NoDoubleClickUtils.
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
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCenterHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.item_activity_course_center_iv)
    ImageView courseIv;
    @BindView(R.id.item_activity_course_center_name)
    TextView courseName;
    @BindView(R.id.item_activity_course_center_count)
    TextView courseCount;
    @BindView(R.id.item_activity_course_center_price)
    TextView coursePrice;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public CourseCenterHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

        itemView.setOnClickListener(this);

    }

    @Override
    public void bindHolder(Object object) {

        CourseInfoModel bean = (CourseInfoModel) object;

        // The Context for GlideUtils is taken from itemView, and the URL passes through notNull
        // first.
        GlideUtils.show(itemView.getContext(),notNull(bean.getImageUrl()),courseIv);

        courseName.setText(notNull(bean.getCourseName()));

        // The duration is turned into a string by appending "" before notNull and the 课时 suffix
        // are applied.
        courseCount.setText(notNull(bean.getDuration()+"")+"课时");

        // A price of 0 shows 免费. Any other value, including a negative one, is shown after the ￥
        // sign.
        if (bean.getPrice()!=0) {
            coursePrice.setText("￥" + String.valueOf(bean.getPrice()));
        } else {
            coursePrice.setText("免费");
        }


    }

    @Override
    public void onClick(View v) {

        // The tap is dropped when no listener was given or when NoDoubleClickUtils.isDoubleClick()
        // returns true.
        if (onRecyclerViewItemClickListener != null&&!NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v,getAdapterPosition());
        }

    }

}
