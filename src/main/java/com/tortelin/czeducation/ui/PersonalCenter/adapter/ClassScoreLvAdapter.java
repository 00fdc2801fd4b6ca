/*
 * Feeds class test rows to a ListView. getView reuses a recycled row when one is given, or else
 * inflates item_class_score and stores a ViewHolder in its tag. It then writes the student name,
 * the score with "分" appended and a pass label. The adapter keeps the caller's list itself, not a
 * copy, so later changes appear after notifyDataSetChanged.
 */
package com.tortelin.czeducation.ui.PersonalCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.PersonalCenter.Bean.ClassScoreBean;
import java.util.List;

/**
 * 班级测试成绩：学员、得分、是否合格
 */
public class ClassScoreLvAdapter extends BaseAdapter {
    private Context context;
    private List<ClassScoreBean.ResultMapBean.DataListBean> list;

    public ClassScoreLvAdapter(Context context, List<ClassScoreBean.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows; a null list passed to the constructor throws here.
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_score, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ClassScoreBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tv_score_name.setText(bean.getRealName());
        // The score text is used as given, so "85" shows as "85分".
        holder.tv_score_value.setText(bean.getScore() + "分");
        // Only isQualified == 1 shows "合格"; 0 or any other value shows "不合格".
        holder.tv_score_qualified.setText(bean.getIsQualified() == 1 ? "合格" : "不合格");
        return view;
    }

    static class ViewHolder {
        TextView tv_score_name;
        TextView tv_score_value;
        TextView tv_score_qualified;

        /**
         * Finds the three TextViews once per inflated row; later binds reuse them.
         */
        ViewHolder(View view) {
            tv_score_name = (TextView) view.findViewById(R.id.tv_score_name);
            tv_score_value = (TextView) view.findViewById(R.id.tv_score_value);
            tv_score_qualified = (TextView) view.findViewById(R.id.tv_score_qualified);
        }
    }
}
