/*
 * Builds friend or contact rows: a round avatar, a name and an optional signature line. Rows are
 * recycled through a ViewHolder kept in the view tag. Every bind sets each view again, including
 * whether the signature line is visible. The avatar is loaded through the shared image loader with
 * the common display options.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassmateModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

/**
 * 好友圈（好友、通讯录）列表适配器：头像、名字、签名
 */
public class FriendCircleAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, not a copy; edits need notifyDataSetChanged to show.
     */
    private List<ClassmateModel.ResultMapBean.DataListBean> list;

    public FriendCircleAdapter(Context context, List<ClassmateModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null counts as no rows, so getView never indexes a null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when no recycled view is offered; the holder then saves three lookups on
        // each later bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_friendcircle_item, null);
            holder = new ViewHolder();
            holder.photo = (CircleImageView) convertView.findViewById(R.id.Dzw_FriendCircleItem_iv);
            holder.name = (TextView) convertView.findViewById(R.id.Dzw_FriendCircleItem_tv_name);
            holder.said = (TextView) convertView.findViewById(R.id.Dzw_FriendCircleItem_tv_said);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassmateModel.ResultMapBean.DataListBean bean = list.get(position);
        // The image view is handed to the loader on every bind, so a reused row gets this entry's
        // URL.
        Mapplication.getImageLoader().displayImage(bean.getPortrait_url(), holder.photo, GetDisplayImageOptions.getOption());
        holder.name.setText(bean.getUser_name());
        //没有签名就不显示这一行
        if (bean.getSignature() == null || bean.getSignature().equals("")) {
            // Null and "" are handled the same way; the row collapses with GONE, so no empty gap
            // is left.
            holder.said.setVisibility(View.GONE);
        } else {
            // Visibility has to be set back to VISIBLE here, because a recycled row may have been
            // hidden by an earlier entry without a signature.
            holder.said.setVisibility(View.VISIBLE);
            holder.said.setText(bean.getSignature());
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView photo;
        TextView name;
        TextView said;
    }
}
