/*
 * Shows the question-answering teachers in a grid, one item_teacher cell per TeacherListBean with
 * the teacher's name, introduction and an avatar loaded by Glide. A ViewHolder in the view's tag
 * caches the two text views between recycles. The avatar goes through the GlideCircle
 * transformation before display. Clicks are left to the hosting screen.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.TeacherBean;
import com.tortelin.czeducation.utils.GlideCircle;
import java.util.List;

/**
 * 在线答疑老师：头像、姓名、简介，点击由界面处理（QQ 咨询）
 */
public class TeacherGvAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherBean.ResultMapBean.TeacherListBean> list;

    public TeacherGvAdapter(Context context, List<TeacherBean.ResultMapBean.TeacherListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the adapter keeps the caller's list object itself.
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
        // The holder is built once per inflated cell and read back from the tag when the cell is
        // recycled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeacherBean.ResultMapBean.TeacherListBean bean = list.get(position);
        holder.tv_teacher_name.setText(bean.getTeacherName());
        holder.tv_teacher_introduction.setText(bean.getIntroduction());
        // The avatar target is found with findViewById on every call, because the holder caches
        // only the two text views; the default mipmap shows during loading and after a failed
        // load.
        Glide.with(context).load(bean.getImgUrl()).placeholder(R.mipmap.defult).error(R.mipmap.defult)
                .transform(new GlideCircle(context)).into((ImageView) view.findViewById(R.id.img_teacher));
        return view;
    }

    /**
     * Caches the name and introduction views of one cell; the avatar view is not part of it.
     */
    static class ViewHolder {
        TextView tv_teacher_name;
        TextView tv_teacher_introduction;

        ViewHolder(View view) {
            tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
            tv_teacher_introduction = (TextView) view.findViewById(R.id.tv_teacher_introduction);
        }
    }
}
