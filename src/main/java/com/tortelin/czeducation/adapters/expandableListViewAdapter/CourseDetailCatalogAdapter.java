/*
 * Feeds an ExpandableListView with a course catalog: each CourseVideoCatalogModel is a group and
 * its videos are the children. getGroupView and getChildView reuse rows through holders stored as
 * view tags. Child rows show a title, a progress ring and a duration, plus either action icons or
 * a price depending on course type, free flag and purchase flag. setSelected records one child
 * position and refreshes the list so that row is drawn in the highlight colour, and handout taps
 * go back to the caller's listener with both positions.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnHandoutsClickListener;
import com.pelvizo.mainlibrary.customWidget.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * desc: 课程详情目录适配器
 */

public class CourseDetailCatalogAdapter extends BaseExpandableListAdapter {
    /**
     * Group and child of the highlighted row; -1 never equals a real position, so nothing is
     * highlighted until setSelected is called.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;
    /**
     * Only compared against 51, which hides the handouts area of every child row.
     */
    private int startType;
    private Context context;
    private List<CourseVideoCatalogModel> dataList;
    private OnHandoutsClickListener onHandoutsClickListener;
    /**
     * The pattern has no fraction digits and no grouping, so it rounds the progress percentage to
     * a whole number that Integer.parseInt can read.
     */
    private DecimalFormat intFofmat;
    /**
     * Zero until setCourseType is called; 0 selects the branch that never shows a price.
     */
    private int courseType;

    public CourseDetailCatalogAdapter(Context context, List<CourseVideoCatalogModel> dataList, OnHandoutsClickListener onHandoutsClickListener, int startType) {
        this.context = context;
        this.dataList = dataList;
        this.onHandoutsClickListener = onHandoutsClickListener;
        this.intFofmat = new DecimalFormat("######");
        this.startType = startType;

    }

    /**
     * Does not refresh the list, so the new type only applies to rows bound afterwards.
     */
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    public int getGroupCount() {
        // A null list reports no groups, so the list has no group positions to pass to the methods
        // below that index dataList without a null check.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).getVideos() != null ? dataList.get(groupPosition).getVideos().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList != null ? dataList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList != null && dataList.get(groupPosition).getVideos() != null && dataList.get(groupPosition).getVideos().get(childPosition) != null ? dataList.get(groupPosition).getVideos().get(childPosition) : null;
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
        GroupHolder holder;
        // On first use the row is inflated and its holder stored as the view tag; recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_detail_catalog_parent, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        CourseVideoCatalogModel catalogModel = dataList.get(groupPosition);
        // The indicator is set only when the group has videos. An empty group gets no
        // indicator background.
        holder.indicatorIv.setBackgroundResource(0);
        // Expanded groups get the up arrow and collapsed ones the down arrow.
        if (isExpanded) {
            if (catalogModel.getVideos() != null && catalogModel.getVideos().size() > 0) {
                holder.indicatorIv.setBackgroundResource(R.mipmap.nav_up);
            }
        } else {
            if (catalogModel.getVideos() != null && catalogModel.getVideos().size() > 0) {
                holder.indicatorIv.setBackgroundResource(R.mipmap.nav_down);
            }
        }
        // A null type name shows as empty text, so a recycled row doesn't keep the previous
        // group's title.
        holder.titleTv.setText(catalogModel.getTypeName() != null ? catalogModel.getTypeName() : "");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_detail_catalog_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row may have been a first or last child, so its line and bottom-image
            // visibility is reset before the position rules below apply.
            holder = (ChildHolder) convertView.getTag();
            holder.leftLine1.setVisibility(View.VISIBLE);  //重新赋值
            holder.leftLine2.setVisibility(View.VISIBLE);
            holder.bottoIv.setVisibility(View.GONE);
        }

        // Set on every bind in both directions, so a recycled row doesn't keep the other state.
        if (startType == 51) {
            holder.handoutsLayout.setVisibility(View.GONE);
        } else {
            holder.handoutsLayout.setVisibility(View.VISIBLE);
        }

        final CourseVideoCatalogModel.VideosBean catalogModel = dataList.get(groupPosition).getVideos().get(childPosition);
        // The first child hides the upper line, and the last hides the lower line and shows the
        // bottom image; a group with one video gets both.
        if (childPosition == 0) {
            holder.leftLine1.setVisibility(View.INVISIBLE);
        }
        if (childPosition == dataList.get(groupPosition).getVideos().size() - 1) {
            holder.leftLine2.setVisibility(View.INVISIBLE);
            holder.bottoIv.setVisibility(View.VISIBLE);
        }

        // Only the pair stored by setSelected turns green; every other row is reset to the default
        // text colour.
        if (selectedGroupPosition == groupPosition && selectedChildPosition == childPosition) {
            holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
        } else {
            holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.c333333));
        }

        holder.titleTv.setText(catalogModel.getVideoName() != null ? catalogModel.getVideoName() : "");
        // The duration divided by 60, followed by the minutes suffix.
        holder.timeTv.setText(catalogModel.getDuration() / 60 + "分钟");
        // getPlan() is scaled to a percentage and rounded: for example, 0.456 becomes 45.6,
        // formats as "46", and sets progress 46.
        holder.progressBar.setProgress(Integer.parseInt(intFofmat.format(catalogModel.getPlan() * 100.0)));

        // A new listener on each bind replaces the one from the row's previous use, so the click
        // reports the positions this row shows now.
        holder.handoutsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHandoutsClickListener.onHandoutsClick(view, groupPosition, childPosition);
            }
        });

        // Course type 0 always shows the video and handout icons and never the price; the icons
        // are the normal ones if the video is free or bought, and the disabled ones otherwise.
        if (courseType == 0) {
            holder.optionLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);

            if (catalogModel.getIsFree() == 1) {
                holder.videoIconIv.setBackgroundResource(R.mipmap.course_video);
                holder.handoutsIconIv.setBackgroundResource(R.mipmap.course_handout);
            } else {
                if (catalogModel.getVideoIsBuy() == 1) {
                    holder.videoIconIv.setBackgroundResource(R.mipmap.course_video);
                    holder.handoutsIconIv.setBackgroundResource(R.mipmap.course_handout);
                } else {
                    holder.videoIconIv.setBackgroundResource(R.mipmap.course_video_dis);
                    holder.handoutsIconIv.setBackgroundResource(R.mipmap.course_handout_dis);
                }
            }

        } else {
            // Other course types show the normal icons for free or bought videos, but replace the
            // icon area with the price when neither flag is 1.
            if (catalogModel.getIsFree() == 1) {
                holder.optionLayout.setVisibility(View.VISIBLE);
                holder.priceLayout.setVisibility(View.GONE);
                holder.videoIconIv.setBackgroundResource(R.mipmap.course_video);
                holder.handoutsIconIv.setBackgroundResource(R.mipmap.course_handout);
            } else {
                if (catalogModel.getVideoIsBuy() == 1) {
                    holder.optionLayout.setVisibility(View.VISIBLE);
                    holder.priceLayout.setVisibility(View.GONE);
                    holder.videoIconIv.setBackgroundResource(R.mipmap.course_video);
                    holder.handoutsIconIv.setBackgroundResource(R.mipmap.course_handout);
                } else {
                    holder.optionLayout.setVisibility(View.GONE);
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    holder.priceTv.setText(catalogModel.getPrice() + "锤币");
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's child-click listener.
        return true;
    }



    /**
     * notifyDataSetChanged rebinds the visible rows, so the old highlighted row returns to the
     * default colour and the new one turns green.
     */
    public void setSelected(int groupPosition, int childPosition) {
        this.selectedGroupPosition = groupPosition;
        this.selectedChildPosition = childPosition;
        notifyDataSetChanged();
    }

    static class GroupHolder {
        @BindView(R.id.item_course_detail_catalog_parent_title)
        TextView titleTv;
        @BindView(R.id.item_course_detail_catalog_parent_indicator)
        ImageView indicatorIv;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child-row view references; getChildView toggles the line, bottom, option, price and handouts
     * views by position and purchase state.
     */
    static class ChildHolder {
        @BindView(R.id.Item_LC_Child_line1)
        ImageView leftLine1;
        @BindView(R.id.item_course_detail_catalog_child_progressbar)
        CircleProgressBar progressBar;
        @BindView(R.id.item_course_detail_catalog_child_bottomIv)
        ImageView bottoIv;
        @BindView(R.id.Item_LC_Child_line2)
        ImageView leftLine2;
        @BindView(R.id.item_course_detail_catalog_child_leftLayout)
        LinearLayout itemCourseDetailCatalogChildLeftLayout;
        @BindView(R.id.item_course_detail_catalog_child_title)
        TextView titleTv;
        @BindView(R.id.item_course_detail_catalog_child_time)
        TextView timeTv;
        @BindView(R.id.item_course_detail_catalog_child_optionLayout)
        RelativeLayout optionLayout;
        @BindView(R.id.item_course_detail_catalog_child_priceLayout)
        LinearLayout priceLayout;
        @BindView(R.id.item_course_detail_catalog_child_handoutsLayout)
        RelativeLayout handoutsLayout;
        @BindView(R.id.item_course_detail_catalog_child_videoIv)
        ImageView videoIconIv;
        @BindView(R.id.item_course_detail_catalog_child_handoutsIv)
        ImageView handoutsIconIv;
        @BindView(R.id.item_course_detail_catalog_child_priceTv)
        TextView priceTv;


        /**
         * bind fills every field at once, so a missing id in the child layout fails here, when the
         * row is first inflated.
         */
        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
