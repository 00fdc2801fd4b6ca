/*
 * Shows one course row with a circular progress indicator and a start-or-continue label, and
 * reports taps to a list listener. The constructor binds the annotated view fields through
 * ButterKnife, stores the listener and makes the whole row clickable. bindHolder refills those
 * views from a CourseInfoModel each time the row is reused. onClick forwards the tap with the
 * row's current adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CoursePassedViewHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener clickListener;

    public CoursePassedViewHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        // Must run before bindHolder, because it assigns the annotated view fields below, which
        // are null until then.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @BindView(R.id.item_course_passed_icon)
    ImageView itemCoursePassedIcon;
    @BindView(R.id.item_course_passed_titleTv)
    TextView itemCoursePassedTitleTv;
    @BindView(R.id.item_course_passed_startTv)
    TextView itemCoursePassedStartTv;
    @BindView(R.id.item_course_passed_endTv)
    TextView itemCoursePassedEndTv;
    @BindView(R.id.item_course_passed_progressTv)
    TextView itemCoursePassedProgressTv;
    @BindView(R.id.item_course_passed_progress)
    CircleProgressBar itemCoursePassedProgress;
    @BindView(R.id.item_course_passed_PassPersentTv)
    TextView itemCoursePassedPassPersentTv;


    @Override
    public void bindHolder(Object bean) {
        CourseInfoModel bean1 = (CourseInfoModel) bean;
        GlideUtils.show(itemView.getContext(), bean1.
                getImageUrl(), itemCoursePassedIcon);
        itemCoursePassedTitleTv.setText(bean1.getCourseName());
        itemCoursePassedStartTv.setText("共" + bean1.getDuration() + "课时");
        itemCoursePassedEndTv.setText("￥" + bean1.getPrice());
        // Scales progress by 100 and truncates toward zero, so 0.567 gives 56; the same number
        // feeds both the percent label and the circle.
        int percentNumber = (int)( bean1.getProgress() * 100.0);
        itemCoursePassedProgressTv.setText(percentNumber + "%");
        itemCoursePassedProgress.setProgress(percentNumber);
        // Tests the raw progress, not the percent, so 0.004 shows 0% yet gets "继续学习" in
        // pelvizo_green; only exactly zero gets "开始学习" in c666666.
        if (bean1.getProgress() == 0) {
            itemCoursePassedPassPersentTv.setText("开始学习");
            itemCoursePassedPassPersentTv.setTextColor(itemView.getContext().getResources().getColor(R.color.c666666));
        } else {
            itemCoursePassedPassPersentTv.setText("继续学习");
            itemCoursePassedPassPersentTv.setTextColor(itemView.getContext().getResources().getColor(R.color.pelvizo_green));
        }
    }

    @Override
    public void onClick(View v) {
        // The tap goes through only when a listener was given and isDoubleClick returns false;
        // getAdapterPosition is read at tap time, so it reflects moves since binding.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
