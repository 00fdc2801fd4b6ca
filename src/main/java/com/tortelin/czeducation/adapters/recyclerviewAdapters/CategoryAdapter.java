/*
 * Flattens a list of QuestionBankTypeModel groups into one scrolling list in which each group
 * takes a header row followed by one row per child. getItemCount counts those rows, and
 * getItemViewType walks the groups to tell a header position from a child position.
 * onBindViewHolder maps the flat position back to a group index with getRealGroupPosition and to a
 * child index with getRealContentPosition. All four walks assume the same layout, so a change to
 * one must be mirrored in the others.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.CategoryContentHolder;
import com.tortelin.czeducation.adapters.viewHolders.CategoryHeaderHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerViewAdapter {

    /**
     * A header is type 0 and a child row is type 1. getItemViewType returns these values and
     * onCreateViewHolder switches on them, so any other value leaves the holder null.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_CONTENT = 1;

    private List<QuestionBankTypeModel> dataList;

    private OnRecyclerViewItemClickListener clickListener;

    public CategoryAdapter(List<QuestionBankTypeModel> dataList, OnRecyclerViewItemClickListener clickListener) {
        this.dataList = dataList;
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType){
            case VIEW_TYPE_HEADER:
                holder = new CategoryHeaderHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_header,parent,false)
                );
                break;
            case VIEW_TYPE_CONTENT:
                holder = new CategoryContentHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_content,parent,false),
                        clickListener
                );
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if(holder instanceof CategoryHeaderHolder){
            // Header rows bind the group model itself; the 0 starts the search at the first group.
            holder.bindHolder(dataList.get(getRealGroupPosition(position,0)));
        }else if(holder instanceof CategoryContentHolder){
            // Child rows bind the child found inside that group. For example, with groups of 2 and
            // 3 children, position 4 maps to group 1, child 0.
            holder.bindHolder(dataList.get(getRealGroupPosition(position,0)).getChildren().get(getRealContentPosition(position)));
        }
    }

    /**
     * Subtracts each group's header and then its children from position until it lands on a header
     * slot or inside a group's children. With groups of 2 and 3 children, position 3 is group 1's
     * header and position 2 is a child.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = VIEW_TYPE_CONTENT;
        for(QuestionBankTypeModel model : dataList){
            if(position < 1){
                itemViewType = VIEW_TYPE_HEADER;
                return itemViewType;
            }else {
                position--;
                // A group with a null children list adds only its header row, which matches
                // getItemCount.
                if (model.getChildren() != null){
                    if(model.getChildren().size() > position){
                        return itemViewType;
                    }else {
                        position -= model.getChildren().size();
                    }
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Each group counts one header plus its children. Groups with 2 and 3 children give 3 + 4
        // = 7 rows, and a null or empty list gives 0.
        int totalColumCount = 0;
        if(dataList != null && dataList.size() != 0){
            for(QuestionBankTypeModel model : dataList){
                if(model.getChildren() != null){
                    totalColumCount += model.getChildren().size();
                }
                totalColumCount += 1;
            }
        }

        return totalColumCount;
    }

    /**
     * 获取真实的group的position
     * @param groupIndex    默认传0，form 从第 1 个 group 开始数
     */
    public int getRealGroupPosition(int viewPosition, int groupIndex){
        // Each call removes group groupIndex's header and children from viewPosition, then
        // recurses into the next group. For viewPosition 4 with groups of 2 and 3 children, group
        // 0 takes 3 rows and leaves 1. Group 1's header then takes 1 and leaves 0, which lies
        // inside its children, so 1 is returned.
        int resultPosition = groupIndex;
        // viewPosition must be below getItemCount; otherwise the recursion walks past the last
        // group and get fails.
        QuestionBankTypeModel groupModel = dataList.get(groupIndex);
        if(viewPosition < 1){
            return resultPosition;
        }else {
            viewPosition--;
            if(groupModel.getChildren() == null || groupModel.getChildren().size() == 0){
                //如果没有Children则递归寻找groupModel
                resultPosition = getRealGroupPosition(viewPosition,groupIndex+1);
            }else {
                if(groupModel.getChildren().size() > viewPosition){
                    //如果有Children并且扣除掉Header后viewPosition小于children的大小, 则当前必定是指向groupModel
                    resultPosition = groupIndex;
                }else {
                    //如果有Children并且扣除掉Header后viewPosition大于等于children的大小, 则当前递归寻找groupModel
                    viewPosition = viewPosition - groupModel.getChildren().size();
                    resultPosition = getRealGroupPosition(viewPosition,groupIndex+1);
                }
            }
        }

        return resultPosition;
    }

    public int getRealContentPosition(int viewPosition){
        // Returns the child's index within its group, or -1 when viewPosition is a header row or
        // lies past every group. A group with null children consumes only its header.
        int contentPosition = -1;
        for(QuestionBankTypeModel model : dataList){
            if(viewPosition < 1){
                break;
            }else {
                viewPosition--;
                if (model.getChildren() != null){
                    if(model.getChildren().size() > viewPosition){
                        //如果有Children并且扣除掉Header后viewPosition小于children的大小, 则当前必定是指向Content
                        contentPosition = viewPosition;
                        break;
                    }else {
                        //如果有Children并且扣除掉Header后viewPosition大于等于children的大小, 则寻找下一个Group
                        viewPosition = viewPosition - model.getChildren().size();
                    }
                }
            }
        }
        return contentPosition;
    }
}
