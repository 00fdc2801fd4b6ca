/*
 * Binds a list of order records to list rows, one row per record, each showing a rounded image, a
 * name, an order number and a creation time. getCount reports the list size, or zero when the list
 * is null. getView inflates the row layout once, looks up its views, stores them in a ViewHolder
 * set as the view's tag, and on recycled rows reads that holder back. Each call then overwrites
 * every shown field from the record at that position, loading the image through the application's
 * shared image loader with common display options.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.OrdersModel;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class OrdersListViewAdapter extends BaseAdapter{
    private Context context;
    private List<OrdersModel.ResultMapBean.DataListBean> list;
    public OrdersListViewAdapter(Context context,List<OrdersModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list=list;
    }


    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a different record whenever the list contents
        // shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.dzw_orderlist_item,null);
            holder=new ViewHolder();
            holder.iv= (RoundImageView) convertView.findViewById(R.id.Dzw_OrdersItem_icon);
            holder.iv.setRoundValue(10);
            holder.title= (TextView) convertView.findViewById(R.id.Dzw_OrdersItem_title);
            holder.orderNum= (TextView) convertView.findViewById(R.id.Dzw_OrdersItem_ordernum);
            holder.time= (TextView) convertView.findViewById(R.id.Dzw_OrdersItem_time);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, so a recycled row never keeps the text of the
        // record it showed before.
        OrdersModel.ResultMapBean.DataListBean bean=list.get(position);
        Mapplication.getImageLoader().displayImage(bean.getImg_url(),holder.iv, GetDisplayImageOptions.getOption());
        holder.title.setText(bean.getCombo_name());
        // The fixed label is joined to the value by string concatenation, so a null order number
        // would display as the text "null" after the label.
        holder.orderNum.setText("订单号："+bean.getOut_trade_no());
        holder.time.setText(("下单时间："+bean.getGmt_create()));
        return convertView;
    }


    class ViewHolder{
        RoundImageView iv;
        TextView title;
        TextView orderNum;
        TextView time;
    }
}
