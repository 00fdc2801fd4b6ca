/*
 * Fills list rows with secretary entries, each showing a title, the update time in two separate
 * text views and a photo loaded through the application's shared image loader. getCount and
 * getItem treat a null list as empty. getView inflates the row layout once, caches the looked-up
 * views in a ViewHolder set as the view's tag, and on every call rebinds the text and image fields
 * from the record at the given position.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.PelviZoSecretaryModel;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class PelviZoSecretaryAdapter extends BaseAdapter {
    private Context context;
    private List<PelviZoSecretaryModel.ResultMapBean.DataListBean> list;
    public PelviZoSecretaryAdapter(Context context, List<PelviZoSecretaryModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        // getItem yields null when no list was supplied, whereas getView indexes the list
        // directly.
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.pelvizo_secretary_item,null);
            holder=new ViewHolder();
            holder.mainTime= (TextView) convertView.findViewById(R.id.PelviZoSecretaryItem_mainTime);
            holder.title= (TextView) convertView.findViewById(R.id.PelviZoSecretaryItem_title);
            holder.time= (TextView) convertView.findViewById(R.id.PelviZoSecretaryItem_time);
            holder.time= (TextView) convertView.findViewById(R.id.PelviZoSecretaryItem_time);
            holder.photo= (ImageView) convertView.findViewById(R.id.PelviZoSecretaryItem_photo);

            holder.readAll= (RelativeLayout) convertView.findViewById(R.id.PelviZoSecretaryItem_readAll);

            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // getView does not guard against a null list. Because getCount returns zero in that case,
        // the list view should not request any row, and position must be within range.
        PelviZoSecretaryModel.ResultMapBean.DataListBean bean=list.get(position);

            // The same update-time string fills both mainTime and time.
            holder.mainTime.setText(bean.getUpdateTime());
            holder.title.setText(bean.getTitle());
            holder.time.setText(bean.getUpdateTime());

        Mapplication.getImageLoader().displayImage(bean.getImgUrl(),holder.photo, GetDisplayImageOptions.getOption());
        return convertView;
    }



    class ViewHolder {
        TextView mainTime,title,time;
        ImageView photo;
        RelativeLayout readAll;
    }

}
