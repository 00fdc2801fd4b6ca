/*
 * GridView adapter that shows FreeCourseModel.ResultMapBean entries as an icon and combo name. The
 * two-argument constructor shows the whole list. The four-argument constructor serves one page of
 * a shared list. For that page, list_info holds the items from the page start onward, and getCount
 * caps how many are shown using index, pageItemCount and totalSize. getView reuses rows through a
 * ViewHolder kept in each row's tag.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.FreeCourseModel;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPager_GV_ItemAdapter2 extends BaseAdapter {
    private List<FreeCourseModel.ResultMapBean> list_info;
    private Context context;
    /**
     * 获取当前是那一页的索引
     */
    private int index;
    /**
     * 获得每页item的条数
     */
    private int pageItemCount;
    /**
     * 总数据量
     */
    private int totalSize;


    //普通构造器
    public ViewPager_GV_ItemAdapter2(Context context, List<FreeCourseModel.ResultMapBean> list_info) {
        this.context = context;
        this.list_info = list_info;
    }


    /**
     * Copies from the page's first item to the end of datas, so later pages' items are held too.
     * Example: 10 items, pageItemCount 4, index 1 copies items 4 to 9, which is 6 entries, and
     * getCount shows 4 of them. If the start is past the end, nothing is copied.
     */
    public ViewPager_GV_ItemAdapter2(Context context, List<FreeCourseModel.ResultMapBean> datas, int index, int pageItemCount) {
        this.context = context;
        this.index = index;
        this.pageItemCount = pageItemCount;
        list_info = new ArrayList<>();
        // totalSize is taken from the full list before slicing, so getCount can work out the last
        // page's length.
        totalSize = datas.size();
        int list_index = index * pageItemCount;
        for (int i = list_index; i < datas.size(); i++) {
            list_info.add(datas.get(i));
        }

    }

    @Override
    public int getCount() {
        // pageItemCount is zero only for the plain-list constructor, which shows the whole list.
        // Example: totalSize 10 and pageItemCount 4 give count
        // 2. Pages 0 and 1 show 4 items and page 2 shows 10 - 8 = 2. With totalSize 8, page 2
        // would show 0 items.
        if (pageItemCount == 0) {
            return list_info != null ? list_info.size() : 0;
        }
        int count = totalSize / pageItemCount;
        return index == count ? totalSize - pageItemCount * index : pageItemCount;
    }

    @Override
    public Object getItem(int position) {
        // position is relative to the page slice, so position 0 in page 1 of 4-item pages is datas
        // item 4.
        return list_info != null ? list_info.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated and its child views are looked up once. The holder is then stored
        // in the tag so recycled rows skip findViewById.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.channel_gridview_item2, null);
            viewHolder.iv_icon = (ImageView) convertView
                    .findViewById(R.id.iv_gv_item_icon2);
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_gv_item_Name2);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        list_info.get(position).getComboName();
        // Universal Image Loader starts loading the image URL into the row's icon with the shared
        // display options.
        ImageLoader.getInstance().displayImage(list_info.get(position).getImgUrl(), viewHolder.iv_icon, GetDisplayImageOptions.getOption());
        viewHolder.tv_name.setText(list_info.get(position).getComboName());

        return convertView;
    }

    /**
     * Holds the icon and name views of one inflated row.
     */
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        //更新每个视图控件的显示
        protected void updateViews(int position, Object Item) {

            // Fills this holder's views from list_info at position and logs the name at error
            // level.
            Mapplication.getImageLoader().displayImage(list_info.get(position).getImgUrl(), iv_icon, GetDisplayImageOptions.getOption());
            String txt = list_info.get(position).getComboName();
            Log.e("log", "------- " + txt + " position = " + position);
            tv_name.setText(txt);
        }
    }

}
