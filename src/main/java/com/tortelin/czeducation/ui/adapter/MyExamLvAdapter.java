/*
 * Shows the user's exam entries as item_my_exam rows with the paper name, score and time, using a
 * ViewHolder cached in each row's tag. The list is the caller's own, held by reference. Rows set
 * no click listener, so taps go to the host list's item handling.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import java.util.List;

/**
 * 我的考试：试卷名、得分、交卷时间，点击由界面处理（查看答题）
 */
public class MyExamLvAdapter extends BaseAdapter {
    private Context context;
    private List<QuestListBean.ResultMapBean.DataListBean> list;

    public MyExamLvAdapter(Context context, List<QuestListBean.ResultMapBean.DataListBean> list) {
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
        // The holder is built once per inflated row and read back from the tag when the row is
        // recycled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_exam, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestListBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tv_exam_name.setText(bean.getQuestionName());
        // The score is appended to a fixed prefix by string concatenation; a score of 85 shows as
        // "得分：85".
        holder.tv_exam_score.setText("得分：" + bean.getScore());
        // gmtCreate is shown unformatted, as the bean holds it.
        holder.tv_exam_time.setText(bean.getGmtCreate());
        return view;
    }

    static class ViewHolder {
        TextView tv_exam_name;
        TextView tv_exam_score;
        TextView tv_exam_time;

        ViewHolder(View view) {
            tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);
            tv_exam_score = (TextView) view.findViewById(R.id.tv_exam_score);
            tv_exam_time = (TextView) view.findViewById(R.id.tv_exam_time);
        }
    }
}
