/*
 * Draws a numbered grid of exercise questions whose size is fixed by the count passed to the
 * constructor, not by the record list. Each cell shows its one-based number. When n is 0, the cell
 * is coloured by finding the record whose id equals that number: red for answerRight 0 and blue
 * for answerRight 1. Cells with no matching record, and every cell when n is not 0, keep the grey
 * look that recycled cells are reset to.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseRecordListBean;

import java.util.List;

public class ExerciseGridViewItemAdapter extends BaseAdapter {

    private int rowCount;
    private Context context;
    private int n;
    private List<ExerciseRecordListBean.ResultMapBean.DataListBean> list;
    public ExerciseGridViewItemAdapter(int count, Context context, int n, List<ExerciseRecordListBean.ResultMapBean.DataListBean> list) {
        this.rowCount = count;
        this.context = context;
        this.n = n;
        this.list = list;
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        // Items are just their positions; the record list is never indexed by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.exercise_gridview_item,null);
            holder = new viewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.ExerciseGridView_tv);
            holder.iv = (ImageView) convertView.findViewById(R.id.ExerciseGridView_iv);
            convertView.setTag(holder);
        }else{
            holder = (viewHolder) convertView.getTag();
            // A reused cell may still be red or blue from another question, so it goes back to
            // grey before any match is applied.
            holder.iv.setBackgroundResource(R.drawable.griditem_shape_grey);
            holder.tv.setTextColor(context.getResources().getColor(R.color.c999999));
        }

        // Numbers are one-based: position 0 shows 1 and position 9 shows 10.
        holder.tv.setText(""+(position+1));


        if(n==0){
            if(list==null||list.size()==0){

                // With no records, every cell keeps the grey look.
                return convertView;
            }
            int len = list.size();
            // Each cell scans the records and stops at the first one whose id matches. For
            // position 3 that is the first record with id 4. An answerRight value other than 0 or
            // 1 leaves the cell grey.
            for(int i=0;i<len;i++){
                ExerciseRecordListBean.ResultMapBean.DataListBean bean = list.get(i);
                if(bean.getId() == position+1){

                    if(bean.getAnswerRight() ==0){
                        //答错
                        holder.iv.setBackgroundResource(R.drawable.griditem_shape_red);
                        holder.tv.setTextColor(context.getResources().getColor(R.color.pelvizo_red));
                    }else if(bean.getAnswerRight() ==1){
                        //正确
                        holder.iv.setBackgroundResource(R.drawable.griditem_shape_bule);
                        holder.tv.setTextColor(context.getResources().getColor(R.color.pelvizo_blue));
                    }
                    break;
                }
            }
        }
        return convertView;
    }

    class viewHolder{
        TextView tv;
        ImageView iv;
    }
}
