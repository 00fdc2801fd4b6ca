/*
 * Feeds an expandable list with live lessons: each group is a LiveCatalogueGroupModel, and its
 * child model list supplies the rows. getGroupView draws a group in one of four styles picked by
 * its item type: a record header with an arrow, or a finished, live or waiting lesson with a
 * status icon and a time. Child rows show a lesson name and end time between connector lines. A
 * view is inflated once, tagged with its ButterKnife holder and refilled when the list reuses it.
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
import com.pelvizo.mainlibrary.dataModelSet.LiveCatalogueChildModel;
import com.pelvizo.mainlibrary.dataModelSet.LiveCatalogueGroupModel;

import java.util.List;

/**
 * Description: 直播目录
 */
public class LiveCatalogueAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<LiveCatalogueGroupModel> list;
    public LiveCatalogueAdapter(Context context, List<LiveCatalogueGroupModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children.
        return list.get(groupPosition).getChildModelList() != null ? list.get(groupPosition).getChildModelList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list != null ? list.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group's child list is null.
        return list.get(groupPosition).getChildModelList() != null ? list.get(groupPosition).getChildModelList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, so a child's id is its index within its group.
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
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_ attributes are not turned into layout
            // params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_catalogue_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        LiveCatalogueGroupModel model = list.get(groupPosition);
        // Each case sets every icon, color and visibility it relies on, so a view recycled from
        // another type is fully restyled. A type that matches no case leaves the recycled view's
        // old content in place.
        switch (model.getItemType()) {
            // A record group is drawn as a header with the arrow icon, the type name and no time row.
            case LiveCatalogueGroupModel.TYPE_RECORD:
                holder.groupIcon1.setVisibility(View.GONE);
                holder.groupIcon2.setVisibility(View.VISIBLE);
                // The down arrow is set first, so a record group with no children still shows it;
                // only an expanded group with children switches to the up arrow.
                holder.groupIcon2.setBackgroundResource(R.mipmap.nav_down);
                if (isExpanded) {
                    if (model.getChildModelList() != null && model.getChildModelList().size() > 0) {
                        holder.groupIcon2.setBackgroundResource(R.mipmap.nav_up);
                    }
                } else {
                    if (model.getChildModelList() != null && model.getChildModelList().size() > 0) {
                        holder.groupIcon2.setBackgroundResource(R.mipmap.nav_down);
                    }
                }
                holder.groupTitle.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                holder.startTime.setTextColor(ContextCompat.getColor(context, R.color.c666666));
                holder.groupTitle.setText(model.getTypename());
                // Record headers have no time, so the time row is hidden.
                holder.startTime.setVisibility(View.GONE);
                break;
            // Finished lessons get the off icon, the c999999 color for both texts, and the end
            // time followed by a fixed status label.
            case LiveCatalogueGroupModel.TYPE_FINISH:
                holder.groupIcon1.setVisibility(View.VISIBLE);
                holder.groupIcon2.setVisibility(View.GONE);
                holder.groupIcon1.setBackgroundResource(R.mipmap.pelvizo_living_off);
                holder.groupTitle.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.startTime.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.groupTitle.setText(model.getLesson_name());
                holder.startTime.setText(model.getEnd_time() + "     已结束");
                holder.startTime.setVisibility(View.VISIBLE);
                break;
            // Live lessons get the on icon, the same text colors as record headers, and the begin
            // time with a status label.
            case LiveCatalogueGroupModel.TYPE_LIVING:
                holder.groupIcon1.setVisibility(View.VISIBLE);
                holder.groupIcon2.setVisibility(View.GONE);
                holder.groupIcon1.setBackgroundResource(R.mipmap.pelvizo_living_on);
                holder.groupTitle.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                holder.startTime.setTextColor(ContextCompat.getColor(context, R.color.c666666));
                holder.groupTitle.setText(model.getLesson_name());
                holder.startTime.setText(model.getBegin_time() + "     正在直播");
                holder.startTime.setVisibility(View.VISIBLE);
                break;
            // Waiting lessons look like finished ones but show the begin time instead of the end
            // time.
            case LiveCatalogueGroupModel.TYPE_WAITTING:
                holder.groupIcon1.setVisibility(View.VISIBLE);
                holder.groupIcon2.setVisibility(View.GONE);
                holder.groupIcon1.setBackgroundResource(R.mipmap.pelvizo_living_off);
                holder.groupTitle.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.startTime.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.groupTitle.setText(model.getLesson_name());
                holder.startTime.setText(model.getBegin_time() + "     未开始");
                holder.startTime.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_catalogue_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            // Both lines are restored first, since a recycled row may have had one hidden as a
            // first or last child.
            holder.childUpline.setVisibility(View.VISIBLE);
            holder.childDownline.setVisibility(View.VISIBLE);
        }

        LiveCatalogueChildModel model = list.get(groupPosition).getChildModelList().get(childPosition);
        // The first child hides the upper line and the last child hides the lower one. With three
        // children, index 0 hides the upper line, index 2 the lower and index 1 keeps both; a
        // single child hides both.
        if (childPosition == 0) {
            holder.childUpline.setVisibility(View.INVISIBLE);
        }
        if (childPosition == list.get(groupPosition).getChildModelList().size()-1) {
            holder.childDownline.setVisibility(View.INVISIBLE);
        }
        holder.childTitle.setText(model.getLesson_name());
        // Every child row shows its end time with one fixed status label; no item type is checked
        // here.
        holder.childEndTime.setText(model.getEnd_time() + "     已结束");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a child row's views; ButterKnife.bind fills the annotated fields from the row view.
     */
    static class ChildViewHolder {
        @BindView(R.id.Item_LC_Child_line1)
        ImageView childUpline;
        @BindView(R.id.Item_LC_Child_line2)
        ImageView childDownline;
        @BindView(R.id.Item_LC_Child_title)
        TextView childTitle;
        @BindView(R.id.Item_LC_Child_endtime)
        TextView childEndTime;
        public ChildViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds a group row's views, filled the same way.
     */
    static class GroupViewHolder {
        @BindView(R.id.Item_LC_Group_title)
        TextView groupTitle;
        @BindView(R.id.Item_LC_Group_time)
        TextView startTime;
        @BindView(R.id.Item_LC_Group_icon1)
        ImageView groupIcon1;
        @BindView(R.id.Item_LC_Group_icon2)
        ImageView groupIcon2;
        public GroupViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
