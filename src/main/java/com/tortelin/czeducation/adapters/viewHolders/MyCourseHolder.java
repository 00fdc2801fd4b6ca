/*
 * Shows one course in a RecyclerView list and reports taps on it. The constructor binds the
 * annotated views through ButterKnife, which creates MyCourseHolder_ViewBinding to fill them, and
 * then makes the whole item view clickable. bindHolder is called for each item and fills the
 * image, name and lesson count from a CourseListModel. onClick passes a tap, with the adapter
 * position, to the listener kept in the inherited onRecyclerViewItemClickListener field.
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
import com.pelvizo.mainlibrary.dataModelSet.CourseListModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class MyCourseHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_my_course_name_tv)
    TextView courseNameText;
    @BindView(R.id.item_my_course_duration_tv)
    TextView durationText;//课程时长
    @BindView(R.id.item_my_course_iv)
    ImageView imageView;

    //数据实体类
    private CourseListModel courseListModel;
    private Context context;

    public MyCourseHolder(Context context, View itemView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        // The holder itself handles clicks. The listener is assigned on the next line, and onClick
        // checks it for null, so a missing listener only makes taps do nothing.
        itemView.setOnClickListener(this);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void bindHolder(Object item) {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // CourseListModel.
        courseListModel = (CourseListModel) item;
        GlideUtils.show(context, notNull(courseListModel.getImageUrl()), imageView);
        courseNameText.setText(courseListModel.getCourseName());
        // Builds the text 共<duration>课时, so a duration of 12 shows as 共12课时.
        StringBuilder duration = new StringBuilder("共");
        duration.append(courseListModel.getDuration());
        duration.append("课时");
        durationText.setText(duration);
    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewItemClickListener != null) {
            // A tap that NoDoubleClickUtils reports as a repeat is dropped before it reaches the
            // listener.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }


}
