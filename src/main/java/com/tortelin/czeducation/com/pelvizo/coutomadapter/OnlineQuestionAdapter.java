/*
 * Builds cells for a grid of online teachers: a round avatar and a name. Cells are inflated once
 * and recycled through a ViewHolder kept in the view tag. Each bind passes the teacher's image URL
 * to the shared image loader with the common display options and sets the name again, so a reused
 * cell never keeps an earlier teacher's data.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.OnlineTeacherModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

/**
 * 在线老师（在线答疑）网格适配器：头像、老师名字
 */
public class OnlineQuestionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Uses TeacherListBean entries from the teacher model and keeps the caller's list reference,
     * not a copy.
     */
    private List<OnlineTeacherModel.ResultMapBean.TeacherListBean> list;

    public OnlineQuestionAdapter(Context context, List<OnlineTeacherModel.ResultMapBean.TeacherListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, so getView is never called on it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a teacher when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_onlinequestion_item, null);
            holder = new ViewHolder();
            holder.icon = (CircleImageView) convertView.findViewById(R.id.Dzw_OnlineQuestionItem_icon);
            holder.name = (TextView) convertView.findViewById(R.id.Dzw_OnlineQuestionItem_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnlineTeacherModel.ResultMapBean.TeacherListBean bean = list.get(position);
        // imgUrl is passed as it stands, and the cell's image view is given to the loader on every
        // bind.
        Mapplication.getImageLoader().displayImage(bean.getImgUrl(), holder.icon, GetDisplayImageOptions.getOption());
        // teacherName is set on every bind, so a recycled cell never shows the previous name.
        holder.name.setText(bean.getTeacherName());
        return convertView;
    }

    class ViewHolder {
        CircleImageView icon;
        TextView name;
    }
}
