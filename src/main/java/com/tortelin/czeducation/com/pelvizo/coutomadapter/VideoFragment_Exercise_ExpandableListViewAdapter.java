/*
 * Backs an expandable list of question categories, reusing the lesson directory's group and child
 * row layouts. Each group is a question type shown with its type name and an arrow, and each child
 * is a question taken from that type's getLessons list. Group rows put back the icon background
 * captured at first inflation before choosing an open or closed arrow. Child rows reset their
 * color and lines on reuse, then hide the top connector on the first question and the bottom one
 * on the last. Views are found once per inflated row and cached in a holder stored as the tag, and
 * question names containing the marker "DzwPelviZo" are shown in blue.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.VideoFragmentDirectoryModel;

import java.util.List;

public class VideoFragment_Exercise_ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list;

    public VideoFragment_Exercise_ExpandableListViewAdapter(Context context,List<VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getGroupCount() {
        return list!=null?list.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null category counts as zero children, but any present category must return a non-null
        // getLessons, and the outer list must be non-null here although getGroupCount tolerates
        // null.
        return list.get(groupPosition)!=null?list.get(groupPosition).getLessons().size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list!=null?list.get(groupPosition):null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the question at childPosition in the category, or null when the category entry
        // itself is null.
        return list.get(groupPosition)!=null?list.get(groupPosition).getLessons().get(childPosition):null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups; the first
        // question of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupItemViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.videofragment_directory_expandablalistview_groupitem,null);
            holder=new GroupItemViewHolder();
            holder.iv= (ImageView) convertView.findViewById(R.id.VideoDirectory_ExpandableListviewGroupItem_iv);
            // The layout's own icon background is saved only on first inflation, so getGroupView
            // can restore it on recycled rows. Reading it on reuse would instead capture an arrow
            // set for an earlier group.
            holder.ivBackground=holder.iv.getBackground();
            holder.tv= (TextView) convertView.findViewById(R.id.VideoDirectory_ExpandableListviewGroupItem_tv);
            convertView.setTag(holder);
        }else{
            holder= (GroupItemViewHolder) convertView.getTag();
        }

       VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean bean= list.get(groupPosition);

        holder.tv.setText(bean.getTypename());
        // The arrow icon changes only for groups that have questions. A group with no questions
        // shows the icon background from the layout.
        holder.iv.setBackgroundDrawable(holder.ivBackground);
        // The arrow follows the isExpanded flag supplied on each bind, not state held by the
        // adapter.
        if(isExpanded){
            if(bean.getLessons()!=null&&bean.getLessons().size()>0){
                holder.iv.setBackgroundResource(R.mipmap.pelvizo_video_directory_open);
            }
        }else {
            if(bean.getLessons()!=null&&bean.getLessons().size()>0){
                holder.iv.setBackgroundResource(R.mipmap.pelvizo_video_directory_close);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
       ChildItemViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.videofragment_directory_expandablelistview_childitem,null);
            holder=new ChildItemViewHolder();
            holder.line1= (ImageView) convertView.findViewById(R.id.VideoDirectory_ExpandableListviewChild_line1);
            holder.line2= (ImageView) convertView.findViewById(R.id.VideoDirectory_ExpandableListviewChild_line2);
           holder.tv= (TextView) convertView.findViewById(R.id.VideoDirectory_ExpandableListviewChild_title);
            convertView.setTag(holder);
        }else{
            holder= (ChildItemViewHolder) convertView.getTag();
            // Defaults are restored first on reuse, because the steps below only turn text blue
            // and only hide lines. A row recycled from a first, last or marked question would
            // otherwise keep that look.
            holder.tv.setTextColor(context.getResources().getColor(R.color.c666666));
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
        }
        VideoFragmentDirectoryModel.ResultMapBean.QustiontypeBean.QuestionBean bean= list.get(groupPosition).getLessons().get(childPosition);
        // With four questions, child 0 hides its top line, child 3 hides its bottom line and
        // children 1 and 2 show both; a lone question hides both lines.
        if(childPosition==0){
            holder.line1.setVisibility(View.INVISIBLE);
        }
        if(childPosition==list.get(groupPosition).getLessons().size()-1){
            holder.line2.setVisibility(View.INVISIBLE);
        }

        // The question name must be non-null, since contains is called on it directly.
        String nme=bean.getQuestionName();
        // A question name containing "DzwPelviZo" turns blue and loses its last 11 characters,
        // which is the marker's length. For example, "Quiz 2DzwPelviZo" becomes "Quiz 2". The
        // result is clean only when the marker ends the name.
        if(nme.contains("DzwPelviZo")){
            holder.tv.setTextColor(context.getResources().getColor(R.color.pelvizo_blue));
            holder.tv.setText(nme.substring(0,nme.length()-10));
        }else{
            holder.tv.setText(nme);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every question row is selectable, so child click listeners receive taps for all of them.
        return true;
    }

    private boolean openOrClose=true;

    class GroupItemViewHolder{
        ImageView iv;
        /**
         * Holds the icon background as inflated, before any arrow resource replaced it.
         */
        Drawable ivBackground;
        TextView tv;
    }

    class ChildItemViewHolder{
        ImageView line1,line2;
        TextView tv;
    }


}
