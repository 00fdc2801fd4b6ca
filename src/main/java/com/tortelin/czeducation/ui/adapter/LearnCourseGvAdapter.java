/*
 * Shows lessons as cells with a cover, name and introduction, and opens CourseActivity for the
 * tapped lesson. Category, purchase flag and tag are set once through setTag and then attached to
 * every click's intent. The adapter checks neither purchase nor tag itself; it only forwards them.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.CourseBean;
import com.tortelin.czeducation.ui.activitys.CourseActivity;

import java.util.List;

/**
 * 课时列表（最近学习、全部课时）：点击打开课时详情 CourseActivity
 */
public class LearnCourseGvAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBean.ResultMapBean.DataListBean> list;
    //所属分类
    private int parentId;
    //套餐是否已购买，1 已购买
    private int isBuy;
    /**
     * Stays "" until the three-argument setTag is called; the two-argument form leaves it
     * unchanged.
     */
    private String tag = "";

    public LearnCourseGvAdapter(Context context, List<CourseBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setTag(int parentId, int isBuy) {
        this.parentId = parentId;
        this.isBuy = isBuy;
    }

    /**
     * Does the same as the two-argument form and also replaces the tag that is forwarded to
     * CourseActivity.
     */
    public void setTag(int parentId, int isBuy, String tag) {
        setTag(parentId, isBuy);
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Holder pattern: new cells get a ViewHolder stored in their tag, and reused cells read it
        // back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_learn_course, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CourseBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tvName.setText(bean.getLessonName());
        holder.tvIntroduction.setText(bean.getIntroduction());
        // The placeholder and error image are both defult, so a missing or failing cover still
        // fills the cell.
        Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                .into(holder.img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseActivity.class);
                intent.putExtra("key", bean.getLessonName() == null ? "" : bean.getLessonName());
                intent.putExtra("lessonId", bean.getId());
                // For example, after setTag(5, 1) every lesson opens with parentId 5; without
                // setTag, a lesson whose typeId is 3 opens with parentId 3.
                intent.putExtra("parentId", parentId != 0 ? parentId : bean.getTypeId());
                // isBuy and tag are passed through unchanged, so any purchase check happens on the
                // next screen.
                intent.putExtra("isBuy", isBuy);
                intent.putExtra("tag", tag);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvIntroduction;

        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img_course);
            tvName = (TextView) view.findViewById(R.id.tv_course_name);
            tvIntroduction = (TextView) view.findViewById(R.id.tv_course_introduction);
        }
    }
}
