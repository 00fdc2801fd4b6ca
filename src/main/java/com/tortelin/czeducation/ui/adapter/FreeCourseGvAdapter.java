/*
 * Shows free trial lessons as cells with a cover image, name and introduction, and opens
 * FreeCourseActivity for the tapped lesson. A ViewHolder is stored in each inflated cell's tag, so
 * findViewById runs once per cell rather than on every bind.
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
import com.tortelin.czeducation.ui.activitys.FreeCourseActivity;

import java.util.List;

/**
 * 免费试听课时列表：点击打开试听课时 FreeCourseActivity
 */
public class FreeCourseGvAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBean.ResultMapBean.DataListBean> list;

    public FreeCourseGvAdapter(Context context, List<CourseBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // When there is no recycled cell, one is inflated and its holder attached; otherwise the
        // holder saved on the earlier call is taken back from the tag.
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
        // Glide shows defult while loading and on failure; calling into() on the reused ImageView
        // replaces the request left over from the row it showed before.
        Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                .into(holder.img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeCourseActivity.class);
                // A null lesson name is sent as an empty string, so the next screen always gets a
                // String under "key".
                intent.putExtra("key", bean.getLessonName() == null ? "" : bean.getLessonName());
                intent.putExtra("lessonId", bean.getId());
                // Unlike LearnCourseGvAdapter, there is no caller override here: parentId is
                // always the lesson's own typeId.
                intent.putExtra("parentId", bean.getTypeId());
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
