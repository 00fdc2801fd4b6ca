/*
 * Shows shopping cart entries as rows with a checkbox, a rounded image, a name and a price, each
 * drawn from the package record wrapped by the entry. getCount and getItem treat a null list as
 * empty. getView inflates the row once and keeps its views in a ViewHolder attached as the tag. On
 * every call it rebinds image, title, price and check state from the entry at that position, so a
 * change to an entry's selection flag shows only once getView runs again for that row.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ShoppingCartItem;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter{

    private Context context;
    private List<ShoppingCartItem> list;
    public ShoppingCartAdapter(Context context, List<ShoppingCartItem> list) {
        this.context = context;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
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
            convertView= LayoutInflater.from(context).inflate(R.layout.dzw_shoppingcart_listview_item,null);
            holder=new ViewHolder();
            holder.cb= (CheckBox) convertView.findViewById(R.id.Dzw_ShoppingCartItem_checkbox);
            holder.iv= (RoundImageView) convertView.findViewById(R.id.Dzw_ShoppingCartItem_icon);
            holder.iv.setRoundValue(10);
            holder.title= (TextView) convertView.findViewById(R.id.Dzw_ShoppingCartItem_title);
            holder.price= (TextView) convertView.findViewById(R.id.Dzw_ShoppingCartItem_price);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ShoppingCartItem item=list.get(position);
        // Every field is read through getDataListBean, so each cart entry must carry a non-null
        // package record.
        Mapplication.getImageLoader().displayImage(item.getDataListBean().getImg_url(),holder.iv, GetDisplayImageOptions.getOption());
        holder.title.setText(item.getDataListBean().getCombo_name());
        // The price is prefixed with the yuan sign and a space, so a price of 99 renders as "￥
        // 99".
        holder.price.setText("￥ "+item.getDataListBean().getPrice());
        // Set on every bind, because a recycled row would otherwise keep the check state of the
        // entry it showed before.
        holder.cb.setChecked(item.isSelect());

        return convertView;
    }

    class ViewHolder{
        CheckBox cb;
        RoundImageView iv;
        TextView title;
        TextView price;
    }
}
