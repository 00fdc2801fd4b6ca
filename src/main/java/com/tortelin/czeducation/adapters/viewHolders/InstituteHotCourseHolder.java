/*
 * Shows one hot-course card from a CourseInfoModel: its title, its cover image, the old price
 * struck through and the current price, each price prefixed with ￥. The adapter constructs the
 * holder with a Context and an item-click listener. The constructor binds five views and makes
 * this holder the row's click handler, and bindHolder fills the views for each position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.graphics.Paint;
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

/**
 * @explain 学校模块 -> 企业管理 课程负责人 学生团队 专家团队 中的热门课程
 */

public class InstituteHotCourseHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.item_main_2nd_hot_course_iv)
    ImageView hotCourseIv;
    @BindView(R.id.item_main_2nd_hot_course_title)
    TextView hotCourseTitle;
    @BindView(R.id.item_main_2nd_hot_course_old_price)
    TextView hotCourseOldPrice;
    @BindView(R.id.item_main_2nd_hot_course_price)
    TextView hotCoursePrice;
    @BindView(R.id.item_main_2nd_hot_course_sale_logo)
    TextView hotCourseSaleLogo;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public InstituteHotCourseHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        CourseInfoModel bean = (CourseInfoModel) object;

        hotCourseTitle.setText(notNull(bean.getCourseName()));
        GlideUtils.show(context, notNull(bean.getImageUrl()), hotCourseIv);
        // Both prices are shown in String.valueOf form after a ￥ prefix. A zero current price is
        // still written as a number here, not replaced by a free label as in the course row.
        hotCourseOldPrice.setText("￥" + String.valueOf(bean.getOldPrice()));
        // The strike-through flag is added to the paint's existing flag set, keeping the others.
        // It is reapplied on every bind with the same value.
        hotCourseOldPrice.getPaint().setFlags(hotCourseOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        hotCoursePrice.setText("￥" + String.valueOf(bean.getPrice()));
    }

    @Override
    public void onClick(View v) {
        // The row click is ignored when no listener was passed or when isDoubleClick reports true;
        // otherwise the listener gets the row view and its adapter position.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
