/*
 * Feeds an expandable list with exercise groups: each group is a CourseExerciseModel, and its
 * question list supplies the child rows. The list calls the count and view methods. A view is
 * inflated once, paired with a ButterKnife holder stored in the view's tag, and refilled when the
 * list reuses it. One child can be marked with setClickPosition, and getChildView reads that mark
 * to color the row's title. Each child row also draws connector lines and a circular progress bar
 * from the question's plan value.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.CourseExerciseModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 课程详情 练习
 */
public class CourseDetailExerciseAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CourseExerciseModel> dataList;
    /**
     * Pattern with no fraction digits, used to round the plan percentage to a whole-number string.
     */
    private DecimalFormat intFofmat;
    /**
     * Both are -1 until setClickPosition runs; no real position is negative, so no row is
     * highlighted at first.
     */
    private int clickGroupPosition = -1, clickChildPosition = -1;

    public CourseDetailExerciseAdapter(Context context, List<CourseExerciseModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        intFofmat = new DecimalFormat("######");
    }

    @Override
    public int getGroupCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose question list is null counts as having no children.
        return dataList.get(groupPosition).getQuestions() != null ? dataList.get(groupPosition).getQuestions().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList != null ? dataList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Yields null when the data list, the group's question list or the question itself is
        // null.
        return dataList != null && dataList.get(groupPosition).getQuestions() != null && dataList.get(groupPosition).getQuestions().get(childPosition) != null ? dataList.get(groupPosition).getQuestions().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child's id is its index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses the holder kept in the view's tag when a view is recycled. The arrow is set only for
     * groups that have questions. A recycled view's arrow is cleared first, so a group without
     * questions does not keep the arrow of an earlier group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_detail_catalog_parent, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
            holder.indicatorIv.setBackgroundResource(0);
        }
        CourseExerciseModel model = dataList.get(groupPosition);
        if (isExpanded) {
            if (model.getQuestions() != null && model.getQuestions().size() > 0) {
                holder.indicatorIv.setBackgroundResource(R.mipmap.nav_up);
            }
        } else {
            if (model.getQuestions() != null && model.getQuestions().size() > 0) {
                holder.indicatorIv.setBackgroundResource(R.mipmap.nav_down);
            }
        }
        // A null type name shows as empty text.
        holder.titleTv.setText(model.getTypeName() != null ? model.getTypeName() : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_detail_exercise_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
            // A recycled row may come from a first or last child, so both lines are shown and the
            // bottom image is hidden before the position rules below apply.
            holder.leftLine1.setVisibility(View.VISIBLE);
            holder.leftLine2.setVisibility(View.VISIBLE);
            holder.bottomIv.setVisibility(View.GONE);
        }
        CourseExerciseModel.QuestionsBean bean = dataList.get(groupPosition).getQuestions().get(childPosition);
        if (childPosition == 0) {
            holder.leftLine1.setVisibility(View.INVISIBLE);
        }
        if (childPosition == dataList.get(groupPosition).getQuestions().size() - 1) {
            holder.leftLine2.setVisibility(View.INVISIBLE);
            holder.bottomIv.setVisibility(View.VISIBLE);
        }

        // Only the row matching both stored positions gets the highlight color. Every other row is
        // reset to the normal color, which recycled views need.
        if (clickGroupPosition == groupPosition && clickChildPosition == childPosition) {
            holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
        } else {
            holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.c333333));
        }

        holder.titleTv.setText(bean.getQuestionName() != null ? bean.getQuestionName() : "");
        // Plan is scaled to a percentage and rounded by the pattern: 0.456 gives 45.6, which is
        // formatted as "46" and parsed to 46.
        holder.progressBar.setProgress(Integer.parseInt(intFofmat.format(bean.getPlan() * 100.0)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only stores the pair; the highlight shows when the list next binds rows, such as after
     * notifyDataSetChanged.
     */
    public void setClickPosition(int groupPosition, int childPosition) {
        this.clickGroupPosition = groupPosition;
        this.clickChildPosition = childPosition;
    }

    /**
     * Holds the group row's views; ButterKnife.bind fills the annotated fields from the row view.
     */
    static class GroupHolder {
        @BindView(R.id.item_course_detail_catalog_parent_indicator)
        ImageView indicatorIv;
        @BindView(R.id.item_course_detail_catalog_parent_title)
        TextView titleTv;
        public GroupHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Holds the child row's views, filled the same way; stateIv is bound but not set by this
     * adapter.
     */
    static class ChildHolder {
        @BindView(R.id.item_course_detail_exercise_child_line1)
        ImageView leftLine1;
        @BindView(R.id.item_course_detail_exercise_child_line2)
        ImageView leftLine2;
        @BindView(R.id.item_course_detail_exercise_child_bottomIv)
        ImageView bottomIv;
        @BindView(R.id.item_course_detail_catalog_child_title)
        TextView titleTv;
        @BindView(R.id.item_course_detail_catalog_child_stateIv)
        ImageView stateIv;
        @BindView(R.id.item_course_detail_exercise_child_progressbar)
        CircleProgressBar progressBar;
        public ChildHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
