/*
 * Binds classmate entries to grid cells, each showing a portrait, a gender icon and a user name.
 * Cells are inflated once and reused through a holder kept in the view tag. Every bind sets all
 * three views again, so nothing from the previously shown classmate carries over.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassmateModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

/**
 * 同级列表  适配器
 */
public class ClassMateAdapter extends BaseAdapter {
    private Context context;
    private List<ClassmateModel.ResultMapBean.DataListBean> list;

    public ClassMateAdapter(Context context, List<ClassmateModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells. getView reads the list without a null check and relies on
        // this count to keep it from being called.
        return list !=null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list !=null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_classmate_gridview_item,null);
            holder = new ViewHolder();
            holder.iv = (CircleImageView) convertView.findViewById(R.id.Dzw_ClassMatesItem_icon);
            holder.sexIv = (ImageView) convertView.findViewById(R.id.Dzw_ClassMatesItem_sex);
            holder.nameTv = (TextView) convertView.findViewById(R.id.Dzw_ClassMatesItem_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The entry is fetched after the holder is ready, by the same position the grid asks for.
        ClassmateModel.ResultMapBean.DataListBean bean = list.get(position);

        // The portrait URL is handed to the loader from Mapplication together with the shared
        // display options from GetDisplayImageOptions.
        Mapplication.getImageLoader().displayImage(bean.getPortrait_url(), holder.iv, GetDisplayImageOptions.getOption());

        // Gender 1 selects the woman icon; every other value, whether 0 or an unexpected code such
        // as 2, shows the man icon.
        if(bean.getGender()==1){
            holder.sexIv.setImageResource(R.mipmap.pelvizo_sex_woman);
        }else{
            holder.sexIv.setImageResource(R.mipmap.pelvizo_sex_man);
        }
        holder.nameTv.setText(bean.getUser_name());
        return convertView;
    }

    class ViewHolder{
        CircleImageView iv;
        ImageView sexIv;
        TextView nameTv;
    }
}
