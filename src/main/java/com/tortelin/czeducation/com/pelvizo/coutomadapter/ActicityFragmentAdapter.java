/*
 * Feeds a list of activity discount entries to an Android list view. Each row is inflated once and
 * its three child views are cached in a holder kept as the view tag. Every bind loads the entry's
 * image through the loader returned by Mapplication. Rows whose order id is nonzero hide the dark
 * overlay and the lock icon, while the others keep both visible. Because rows are recycled, a
 * reused row first sets the overlay and lock back to visible before that check runs.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ActivityDiscountModel;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

public class ActicityFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityDiscountModel.ResultMapBean.DataListBean> list;

    public ActicityFragmentAdapter(Context context, List<ActivityDiscountModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested. getView reads the list without
        // this guard and relies on the count.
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
        ActivityDiscountModel.ResultMapBean.DataListBean bean = list.get(position);

        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_activityfragment_listview_item, null);
            holder = new ViewHolder();
            holder.backgroundBlack= (RoundImageView) convertView.findViewById(R.id.Dzw_ActivityFragment_Item_backgroundBlack);
            // Both image views get a rounding value of 10 once, at inflation, since the holder
            // keeps the same views for every later bind.
            holder.backgroundBlack.setRoundValue(10);
            holder.backIcon = (RoundImageView) convertView.findViewById(R.id.Dzw_ActivityFragment_Item_backgroundIv);
            holder.backIcon.setRoundValue(10);
            holder.whiteLock = (ImageView) convertView.findViewById(R.id.Dzw_ActivityFragment_Item_whlteLock);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may have had these hidden by an earlier entry with an order. Without
            // this reset, an entry without an order would show as unlocked.
            holder.whiteLock.setVisibility(View.VISIBLE);
            holder.backgroundBlack.setVisibility(View.VISIBLE);
        }

        Mapplication.getImageLoader().displayImage(bean.getImgUrl(), holder.backIcon, GetDisplayImageOptions.getOption());

        // Order id 0 keeps the lock and the overlay; any other value, such as 5, hides both.
        if(bean.getOrderId()!=0){
            holder.whiteLock.setVisibility(View.GONE);
            holder.backgroundBlack.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        RoundImageView backgroundBlack, backIcon;
        ImageView whiteLock;
    }
}
