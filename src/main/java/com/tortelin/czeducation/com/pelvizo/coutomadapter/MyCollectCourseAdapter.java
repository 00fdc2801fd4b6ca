/*
 * Lists the user's collected courses, each row showing a rounded cover image, the combo name and a
 * shortened description. The list is read without null checks, so the adapter must be built with a
 * non-null list. Rows are inflated once and reused through a holder kept in the view tag.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.MyCollectCuorseModel;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class MyCollectCourseAdapter extends BaseAdapter{

    private Context context;
    private List<MyCollectCuorseModel.ResultMapBean.DataListBean> list;
    public MyCollectCourseAdapter(Context activity, List<MyCollectCuorseModel.ResultMapBean.DataListBean> list) {
        this.context = activity;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCollectCuorseModel.ResultMapBean.DataListBean bean = list.get(position);
        ViewHolder holder;
        // Inflation needs the stored context, so the adapter must have a non-null context to
        // produce its first rows.
        if(convertView == null && context != null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_mycollectcourse_item, null);
            holder = new ViewHolder();
            holder.backgroundIv = (RoundImageView) convertView.findViewById(R.id.Dzw_Activity_MyCollectCourse_Item_backgroundIv1);
            // A rounding value of 10 is set once per inflated row, because the holder keeps the
            // same image view afterwards.
            holder.backgroundIv.setRoundValue(10);
            holder.title = (TextView) convertView.findViewById(R.id.Dzw_Activity_MyCollectCourse_Item_Title1);
            holder.content = (TextView) convertView.findViewById(R.id.Dzw_Activity_MyCollectCourse_Item_content1);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        Mapplication.getImageLoader().displayImage(bean.getImg_url(), holder.backgroundIv, GetDisplayImageOptions.getOption());
        holder.title.setText(bean.getCombo_name());

        String content = bean.getDescribed();
        // Descriptions longer than 60 characters keep the first 60 plus "...", so a 75-character
        // text shows 63 characters, while exactly 60 is left as is. getDescribed must return a
        // non-null string for the length check.
        if(content.length() >60){
            content = content.substring(0,60)+"...";
        }
        holder.content.setText(content);
        return convertView;
    }

    class ViewHolder{
        RoundImageView backgroundIv;
        TextView title;
        TextView content;
    }
}
