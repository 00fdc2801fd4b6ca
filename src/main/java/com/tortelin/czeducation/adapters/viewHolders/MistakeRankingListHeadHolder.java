/*
 * Shows the top three entries of a ranked question list in a header row, each in its own clickable
 * panel, and reports which panel was tapped. bindHolder fills the panels from the first up to
 * three list elements and hides panels for places the list lacks. The constructor makes the holder
 * the click handler of all three panels, so onClick receives those taps and forwards a fixed slot
 * index to the listener. ButterKnife.bind must run before the listeners are set, because the panel
 * fields are empty until then.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.util.List;

public class MistakeRankingListHeadHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_mistake_ranking_list_head_1st_tv)
    TextView ranking1stTitle;
    @BindView(R.id.item_mistake_ranking_list_head_1st_layout)
    RelativeLayout ranking1stLayout;
    @BindView(R.id.item_mistake_ranking_list_head_2nd_tv)
    TextView ranking2ndTitle;
    @BindView(R.id.item_mistake_ranking_list_head_2nd_layout)
    RelativeLayout ranking2ndLayout;
    @BindView(R.id.item_mistake_ranking_list_head_3rd_tv)
    TextView ranking3rdTitle;
    @BindView(R.id.item_mistake_ranking_list_head_3rd_layout)
    RelativeLayout ranking3rdLayout;

    private OnRecyclerViewItemClickListener clickListener;

    public MistakeRankingListHeadHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        ranking1stLayout.setOnClickListener(this);
        ranking2ndLayout.setOnClickListener(this);
        ranking3rdLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object model) {
        // The model must be a List<QuestionListModel> with at least one element: any other type
        // fails the cast, and an empty list falls through every branch to get(0), which throws.
        // Lists longer than three are read only up to index 2.
        List<QuestionListModel> examButtonModels = (List<QuestionListModel>) model;
        if (examButtonModels.size()>2) {
            ranking3rdTitle.setText(examButtonModels.get(2).getQuestionName());
            ranking2ndTitle.setText(examButtonModels.get(1).getQuestionName());
            ranking2ndLayout.setVisibility(View.VISIBLE);
            ranking3rdLayout.setVisibility(View.VISIBLE);
        } else if (examButtonModels.size()==2) {
            ranking2ndTitle.setText(examButtonModels.get(1).getQuestionName());
            ranking3rdLayout.setVisibility(View.GONE);
            ranking2ndLayout.setVisibility(View.VISIBLE);
        } else if (examButtonModels.size()<2) {
            ranking2ndLayout.setVisibility(View.GONE);
            ranking3rdLayout.setVisibility(View.GONE);
        }
        ranking1stTitle.setText(examButtonModels.get(0).getQuestionName());
    }

    @Override
    public void onClick(View v) {
        // Slots 0, 1 and 2 are panel positions matching the list indexes read in bindHolder, not
        // adapter positions; a view id matching no case is ignored.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.item_mistake_ranking_list_head_1st_layout:
                    if (clickListener != null)
                        clickListener.onItemClick(v, 0);
                    break;
                case R.id.item_mistake_ranking_list_head_2nd_layout:
                    if (clickListener != null)
                        clickListener.onItemClick(v, 1);
                    break;
                case R.id.item_mistake_ranking_list_head_3rd_layout:
                    if (clickListener != null)
                        clickListener.onItemClick(v, 2);
                    break;
            }
        }
    }
}
