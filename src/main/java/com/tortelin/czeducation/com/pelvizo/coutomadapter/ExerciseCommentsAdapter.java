/*
 * Builds one row per exercise note: a round avatar, the poster's name, the time and the text. Each
 * row is inflated once and its four views are kept in a ViewHolder stored as the view's tag;
 * recycled rows reuse them and only get new values. The avatar is handed to the shared image
 * loader from Mapplication using the common display options from GetDisplayImageOptions.
 */
package com.tortelin.czeducation.com.pelvizo.coutomadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseCommentsModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;

import java.util.List;

/**
 * 习题笔记（评论）列表适配器：头像、昵称、时间、内容
 */
public class ExerciseCommentsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller and never copied, so the caller must call notifyDataSetChanged after
     * changing it.
     */
    private List<ExerciseCommentsModel.ResultMapBean.DataListBean> list;

    public ExerciseCommentsAdapter(Context context, List<ExerciseCommentsModel.ResultMapBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows, which also keeps getView from indexing into it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an entry when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looking up the views once per inflated row keeps findViewById calls out of scrolling.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dzw_exercise_comments_item, null);
            holder = new ViewHolder();
            holder.photo = (CircleImageView) convertView.findViewById(R.id.Dzw_ExerciseCommentsItem_photo);
            holder.name = (TextView) convertView.findViewById(R.id.Dzw_ExerciseCommentsItem_name);
            holder.time = (TextView) convertView.findViewById(R.id.Dzw_ExerciseCommentsItem_time);
            holder.content = (TextView) convertView.findViewById(R.id.Dzw_ExerciseCommentsItem_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExerciseCommentsModel.ResultMapBean.DataListBean bean = list.get(position);
        // The URL comes straight from the bean; the loader is given this row's image view every
        // time, so a recycled row gets the current entry's avatar.
        Mapplication.getImageLoader().displayImage(bean.getPortrait_url(), holder.photo, GetDisplayImageOptions.getOption());
        holder.name.setText(bean.getUser_name());
        holder.time.setText(bean.getCreate_time());
        // All three text fields are set on every bind, so no recycled row shows text left from an
        // earlier entry.
        holder.content.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        CircleImageView photo;
        TextView name;
        TextView time;
        TextView content;
    }
}
