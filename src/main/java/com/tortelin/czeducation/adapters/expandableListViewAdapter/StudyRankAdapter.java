/*
 * Feeds an expandable study ranking list. Each StudyRankModel becomes one group row showing
 * avatar, name, rank and score, and each group has a single child row with study hours, exercise
 * sets and accuracy. The list calls getGroupView and getChildView, which inflate a row only when
 * no recycled view is given, keep a holder in the view's tag and let the holder's bindHolder read
 * dataList by position. Both holders share the adapter's context, dataList and the two
 * DecimalFormat patterns.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StudyRankAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<StudyRankModel> dataList;
    private DecimalFormat doubleFormat;
    private DecimalFormat intFormat;

    public StudyRankAdapter(Context context, List<StudyRankModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // '######.#' keeps at most one decimal and drops a trailing zero, so 1.5 prints as "1.5"
        // and 2.0 as "2". '######' rounds to a whole number in the default half-even mode, so 2.6
        // prints as "3".
        doubleFormat = new DecimalFormat("######.#");
        intFormat = new DecimalFormat("######");
    }

    @Override
    public int getGroupCount() {
        // A null list shows as empty rather than failing.
        return dataList != null ? dataList.size() : 0 ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail row, whatever its position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns childPosition itself, which is always 0 with one child per group. The child row
        // reads its data through the group position instead.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;

        // Only a fresh row is inflated and given a holder. A recycled view already carries its
        // GroupHolder in the tag, and bindHolder resets every visibility and background, so no old
        // state lingers.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_rank_group, null);

            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.bindHolder(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;

        // Same reuse pattern as the group row, with a ChildHolder kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_rank_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Only the group position matters, since each group's single child shows that group's
        // model.
        holder.bindHolder(groupPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public String notNull(String obj) {
        // Turns null into an empty string, so names and avatar URLs reach the views and GlideUtils
        // as text.
        return obj == null ? "" : obj ;
    }

    class GroupHolder{

        @BindView(R.id.item_study_rank_remindLayout)
        RelativeLayout remindLayout;
        @BindView(R.id.item_study_rank_mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.item_study_rank_rankLayoutIv)
        ImageView rankLayoutIv;
        @BindView(R.id.item_study_rank_rankLayoutTv)
        TextView rankLayoutTv;
        @BindView(R.id.item_study_rank_userIconIv)
        ImageView userIconIv;
        @BindView(R.id.item_study_rank_userNameTv)
        TextView userNameTv;
        @BindView(R.id.item_study_rank_stateIv)
        ImageView rankStateIv;
        @BindView(R.id.item_study_rank_scoreTv)
        TextView rankScoreTv;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindHolder(int groupPosition, boolean isExpanded) {
            //第一排另外的背景颜色
            if(groupPosition == 0){
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.cfeebe7));
            }else {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            //默认显示到第二排
            if(groupPosition == 1){
                remindLayout.setVisibility(View.VISIBLE);
            }else{
                remindLayout.setVisibility(View.GONE);
            }
            // The arrow follows the expanded state the list passes in, so it flips whenever the
            // row is redrawn after a toggle.
            if (isExpanded) {
                rankStateIv.setBackgroundResource(R.mipmap.icon_study_rank_up);
            }else{
                rankStateIv.setBackgroundResource(R.mipmap.icon_study_rank_down);
            }
            StudyRankModel model = dataList.get(groupPosition);
            //用户头像
            GlideUtils.showCircle(context, notNull(model.getPortraitUrl()), userIconIv);
            if(groupPosition == 0){
                //第一排默认显示排名
                rankLayoutIv.setVisibility(View.GONE);
                rankLayoutTv.setVisibility(View.VISIBLE);
                // Row 0 always shows its rank as text, even for ranks 1 to 3. Only later rows get
                // medal images.
                rankLayoutTv.setText(intFormat.format(Double.parseDouble(model.getSort())));
            }else{
                //排名，前三名显示图片
                switch (Integer.parseInt(intFormat.format(Double.parseDouble(model.getSort())))){
                    // The switch value is the sort string rounded by intFormat, so "2.0" becomes 2
                    // and picks the second-place image. Anything outside 1 to 3 falls to default
                    // and shows as text.
                    case 1:
                        rankLayoutIv.setVisibility(View.VISIBLE);
                        rankLayoutTv.setVisibility(View.GONE);
                        rankLayoutIv.setBackgroundResource(R.mipmap.ranking1);
                        break;
                    case 2:
                        rankLayoutIv.setVisibility(View.VISIBLE);
                        rankLayoutTv.setVisibility(View.GONE);
                        rankLayoutIv.setBackgroundResource(R.mipmap.ranking2);
                        break;
                    case 3:
                        rankLayoutIv.setVisibility(View.VISIBLE);
                        rankLayoutTv.setVisibility(View.GONE);
                        rankLayoutIv.setBackgroundResource(R.mipmap.ranking3);
                        break;
                    default:
                        rankLayoutIv.setVisibility(View.GONE);
                        rankLayoutTv.setVisibility(View.VISIBLE);
                        rankLayoutTv.setText(intFormat.format(Double.parseDouble(model.getSort())));
                        break;
                }
            }
            //用户名
            userNameTv.setText(notNull(model.getStudentName()));
            //分数
            rankScoreTv.setText(intFormat.format(Double.parseDouble(model.getGrade())));
        }

    }

    /**
     * Holds the detail row's three text views and fills them from the model at the group position.
     */
    class ChildHolder{

        @BindView(R.id.item_study_rank_child_timeTv)
        TextView timeTv;
        @BindView(R.id.item_study_rank_child_exerciseNumTv)
        TextView exerciseNumTv;
        @BindView(R.id.item_study_rank_child_accuracyTv)
        TextView accuracyTv;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindHolder(int groupPosition) {
            // Any exception ends binding early, and the text views not yet set stay empty.
            timeTv.setText("");
            exerciseNumTv.setText("");
            accuracyTv.setText("");
            try {
                StudyRankModel model = dataList.get(groupPosition);
                // 毫秒换算成小时
                double time =  new Double(model.getVideoTimeCount()) / 1000 / 3600 ;
                // For example, 5,400,000 ms divides down to 1.5 hours and shows "1.5小时". An exact
                // zero shows "0" with no unit.
                timeTv.setText(time == 0  ? "0" : doubleFormat.format(time) + "小时");
                // The count is rounded to a whole number, so "12.0" shows as "12套".
                exerciseNumTv.setText(intFormat.format(Double.parseDouble(model.getQuestionCount())) + "套");
                // The value is multiplied by 100, so 0.856 shows as "85.6%".
                accuracyTv.setText(doubleFormat.format(Double.parseDouble(model.getQuestionAccuracy()) * 100) + "%");
            } catch (Exception e) {

            }
        }
    }
}
