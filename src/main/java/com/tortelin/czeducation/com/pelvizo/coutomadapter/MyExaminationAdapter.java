/*
 * Lists the user's exams, each row showing a status image, the exam time window and the exam name.
 * The status image is chosen from the isexer string code. The time line joins the start and end
 * times with a tilde after a fixed label. Rows are inflated once and reused through a holder kept
 * in the view tag.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyExamination;

import java.util.List;

/**
 * 我的考试  适配器
 */
public class MyExaminationAdapter extends BaseAdapter {
    private Context context;
    private List<MyExamination.ResultMapBean.DataListBean> list;

    public MyExaminationAdapter(Context context, List<MyExamination.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list!=null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_myexamination_item,null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.Dzw_MyExaminationItem_iv);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_MyExaminationItem_time);
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_MyExaminationItem_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MyExamination.ResultMapBean.DataListBean bean = list.get(position);
        // Code "0" shows the ready image, "1" the start image and "2" the check-result image. Any
        // other code sets no image, so a recycled row keeps the image it last showed.
        if(bean.getIsexer().equals("0")){//未考试
            holder.iv.setImageResource(R.mipmap.pelvizo_readyexamination);
        }else if(bean.getIsexer().equals("1")){
            holder.iv.setImageResource(R.mipmap.pelvizo_startexamination);
        }else if(bean.getIsexer().equals("2")){
            holder.iv.setImageResource(R.mipmap.pelvizo_checkresult);
        }
        // Times are inserted as returned, with no formatting: a start of 09:00 and an end of 11:00
        // give 考试时间：09:00～11:00.
        holder.time.setText("考试时间："+bean.getStateTime()+"～"+bean.getEndTime());
        holder.title.setText(bean.getQuestion_name());
        return convertView;
    }

    class ViewHolder{
        ImageView iv;
        TextView time;
        TextView title;
    }
}
