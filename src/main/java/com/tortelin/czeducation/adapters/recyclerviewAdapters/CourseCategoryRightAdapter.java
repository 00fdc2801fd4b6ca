/*
 * Lists QuestionBankTypeModel.ChildrenBean entries after two fixed header rows. Positions 0 and 1
 * use item_course_category_right_header, and every later position uses the horizontal content
 * layout; both holder kinds share one click listener. getItemViewType, onBindViewHolder and
 * getItemCount all rely on this offset of 2, so they must change together.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseCategoryRightContentHolder;
import com.tortelin.czeducation.adapters.viewHolders.CourseCategoryRightHeaderHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.List;

public class CourseCategoryRightAdapter extends BaseRecyclerViewAdapter {
    /**
     * getItemViewType returns 0 for the two leading rows and 1 for the rest, and
     * onCreateViewHolder switches on these values.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_CONTENT = 1;

    private OnRecyclerViewItemClickListener clickListener;

    private List<QuestionBankTypeModel.ChildrenBean> dataList;

    public CourseCategoryRightAdapter(OnRecyclerViewItemClickListener clickListener, List<QuestionBankTypeModel.ChildrenBean> dataList) {
        this.clickListener = clickListener;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType){
            case VIEW_TYPE_HEADER:
                holder = new CourseCategoryRightHeaderHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category_right_header,parent,false),
                        clickListener
                );
                break;
            case VIEW_TYPE_CONTENT:
                holder = new CourseCategoryRightContentHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_content_horizontal,parent,false),
                        clickListener
                );
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Header rows are bound with null. Content rows shift back by the two headers, so position
        // 2 binds entry 0 and position 5 binds entry 3.
        if(position > 1)
            holder.bindHolder(dataList.get(position-2));
        else
            holder.bindHolder(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 are headers, regardless of the list contents.
        if(position < 2)
            return VIEW_TYPE_HEADER;
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the two headers. A list of 3 entries gives 5
        // rows.
        return dataList == null ? 0 : dataList.size() + 2;
    }
}
