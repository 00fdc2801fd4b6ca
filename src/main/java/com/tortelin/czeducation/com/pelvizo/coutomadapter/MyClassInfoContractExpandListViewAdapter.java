/*
 * Backs an expandable contact list for a class. Each group is a MyClassInfoEpand holding a name
 * and a child list of class friend entries. Group rows show the name, the child count and an open
 * or closed arrow. Child rows show an avatar loaded with Glide and transformed by GlideCircle, the
 * user name and a signature line. Group 0, marked as the teachers, gives every child a fixed
 * teacher image and no signature. Each time a child row is bound, a Person built from that entry
 * is passed to SPUtils.put as a side effect of drawing.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyClassFriendModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyClassInfoEpand;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.model.Person;
import com.hyphenate.easeui.utils.GlideCircle;
import com.hyphenate.easeui.utils.SPUtils;

import java.util.List;

public class MyClassInfoContractExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MyClassInfoEpand> list;

    public MyClassInfoContractExpandListViewAdapter(Context context, List<MyClassInfoEpand> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups.
        return list !=null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group has no children; every non-null group is expected to carry a non-null child
        // list, since it is read without a check.
        return list.get(groupPosition) !=null ? list.get(groupPosition).getChildList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition)!=null ? list.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so the same id appears in different groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.myclassinfo_contract_group_layout,null);
            holder = new GroupViewHolder();
            holder.state = (ImageView) convertView.findViewById(R.id.MyClassInfo_Contract_Group_state);
            holder.title = (TextView) convertView.findViewById(R.id.MyClassInfo_Contract_Group_title);
            holder.num = (TextView) convertView.findViewById(R.id.MyClassInfo_Contract_Group_num);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }

        MyClassInfoEpand model = list.get(groupPosition);

        // Clearing the background first stops a recycled header from keeping an arrow when the
        // current group has no children.
        holder.state.setBackgroundResource(0);
        // An expanded group with children gets the open arrow and a collapsed one the close arrow;
        // an empty group shows no arrow in either state.
        if(isExpanded){
            if(model.getChildList()!=null&&model.getChildList().size() >0){
                holder. state.setBackgroundResource(R.mipmap.myclassinfo_contract_group_open);
            }
        }else{
            if(model.getChildList()!=null&&model.getChildList().size() >0){
                holder.state.setBackgroundResource(R.mipmap.myclassinfo_contract_group_close);
            }
        }
        holder.title.setText(model.getGroupName());
        // The count is shown as text, so a group of 12 friends shows "12".
        holder.num.setText(""+model.getChildList().size());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_friendcircle_item,null);
            holder = new childViewHolder();
            holder.photo = (CircleImageView) convertView.findViewById(R.id.Dzw_FriendCircleItem_iv);
            holder.name = (TextView) convertView.findViewById(R.id.Dzw_FriendCircleItem_tv_name);
            holder.said = (TextView) convertView.findViewById(R.id.Dzw_FriendCircleItem_tv_said);
            convertView.setTag(holder);

        }else{
            holder = (childViewHolder) convertView.getTag();
            // A reused child row may have had its signature hidden by a teacher row or an empty
            // signature, so the line is made visible again before rebinding.
            holder.said.setVisibility(View.VISIBLE);

        }
        MyClassFriendModel.ResultMapBean.DataListBean bean =
                list.get(groupPosition).getChildList().get(childPosition);

        // The numeric user id becomes a string, so 305 becomes "305". This call runs on every
        // bind, including when the same row is rebound while scrolling.
        Person person = new Person(""+bean.getUser_id(), bean.getUser_name(),bean.getPortrait_url());
        SPUtils.put(context,person);
        if(groupPosition == 0){
            Glide.with(context).load(R.mipmap.pelvizo_online_teacher)
                    .transform(new GlideCircle(context)).into(holder.photo);
        }else{
            // A null or empty portrait URL loads the default avatar directly. A non-empty URL uses
            // that same avatar as the placeholder while loading and as the image on error.
            if(bean.getPortrait_url()!=null&&!bean.getPortrait_url().equals("")){
                Glide.with(context).load(bean.getPortrait_url())
                        .placeholder(R.drawable.ease_default_avatar2)
                        .error(R.drawable.ease_default_avatar2)
                        .transform(new GlideCircle(context)).into(holder.photo);
            }else{
                Glide.with(context).load(R.drawable.ease_default_avatar2).
                        transform(new GlideCircle(context)).into(holder.photo);
            }
        }
        holder.name.setText(bean.getUser_name());

        if(groupPosition==0){//老师
            holder.said.setVisibility(View.GONE);
        }else{//同学
            // An empty signature hides the line; a non-empty one is written into the line that was
            // made visible above.
            if(bean.getSignature().equals("")){
                holder.said.setVisibility(View.GONE);
            }else{
                holder.said.setText(bean.getSignature());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row, teacher or classmate, is selectable.
        return true;
    }

    class GroupViewHolder{
        ImageView state;
        TextView title;
        TextView num;
    }

    class  childViewHolder{
        CircleImageView photo;
        TextView name;
        TextView said;
    }
}
