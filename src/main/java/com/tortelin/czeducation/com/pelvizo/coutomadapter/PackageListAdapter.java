/*
 * Renders package records as list rows, each with a rounded background image, a title, a shortened
 * description and a price. A dark rounded overlay and a lock icon are shown by default and are
 * hidden for records whose order id is non-zero. getView inflates a row once and caches its views
 * in a ViewHolder kept in the view's tag. On recycled rows it first restores the overlay and lock
 * to visible, so the order-id check can decide again for the record being bound.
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.PackageListModel;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    private Context context;
    private List<PackageListModel.ResultMapBean.DataListBean> list;
    public PackageListAdapter(Context context, List<PackageListModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters here, the list is used without a null check, so it must be
        // non-null before the list view asks for a count.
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
        ViewHolder holder=null;
            // The record is read before the holder is set up; position must lie within the list.
            PackageListModel.ResultMapBean.DataListBean bean=list.get(position);
            if(convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.dzw_activity_packagelist_item,null);
                holder=new ViewHolder();
                holder.backgroundIv= (RoundImageView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_backgroundIv);
                holder.backgroundIv.setRoundValue(10);
                holder.backgroundLayout= (RelativeLayout) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_backgroundLaytou);
                holder.title= (TextView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_Title);
                holder.content= (TextView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_content);
                holder.price= (TextView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_Price);
                holder.whiteLock= (ImageView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_whlteLock);
                holder.backgroundBlack= (RoundImageView) convertView.findViewById(R.id.Dzw_Activity_PackageList_Item_backgroundBlack);
                holder.backgroundBlack.setRoundValue(10);

                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
                // Restored to visible on reuse because the check below only ever hides these
                // views. Without this, a row recycled from an ordered package would stay
                // unlocked-looking for a package with no order.
                holder.backgroundBlack.setVisibility(View.VISIBLE);
                holder.whiteLock.setVisibility(View.VISIBLE);
            }
        // Order id 0 leaves the overlay and lock visible, while an id of 57, or any other non-zero
        // value, hides both.
        if(bean.getOrderId()!=0){
            holder.backgroundBlack.setVisibility(View.GONE);
            holder.whiteLock.setVisibility(View.GONE);
        }

        Mapplication.getImageLoader().displayImage(bean.getImg_url(),holder.backgroundIv, GetDisplayImageOptions.getOption());
        holder.title.setText(bean.getCombo_name());
        String content=bean.getDescribed();
        // A description over 60 characters is cut to its first 60 plus "...", so a 75-character
        // text displays as 63 characters; 60 or fewer are shown unchanged. The description must
        // not be null, or length() throws.
        if(content.length()>60){
            content=content.substring(0,60)+"...";
        }
        holder.content.setText(content);
        // Concatenating with the empty string turns the price into its text form whatever its
        // numeric type.
        holder.price.setText(""+bean.getPrice());

        return convertView;
    }

    class ViewHolder{
        RoundImageView backgroundIv,backgroundBlack;
        RelativeLayout backgroundLayout;
        ImageView whiteLock;
        TextView title;
        TextView content;
        TextView price;
    }
}
