/*
 * Shows one row of a wrong-question ranking. Each item is a TreeMap keyed by rank; bindHolder
 * shows the smallest key as the rank number along with that entry's question name. Taps on the
 * main layout are forwarded with the adapter position, with repeated clicks filtered out.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.util.TreeMap;

public class MistakeRankingListBodyHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_mistake_ranking_list_body_rank_num)
    TextView rankNum;
    @BindView(R.id.item_mistake_ranking_list_body_rank_name)
    TextView rankName;

    @BindView(R.id.item_mistake_ranking_list_body_main_layout)
    LinearLayout mainLayout;

    private OnRecyclerViewItemClickListener clickListener;

    public MistakeRankingListBodyHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        // Runs after ButterKnife.bind, because mainLayout is null before it.
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        TreeMap<Integer,QuestionListModel> data = (TreeMap<Integer, QuestionListModel>) object;
        // firstKey gives the lowest key: for a map {2 → A, 5 → B}, the row shows 2 and A's
        // question name, and later entries are ignored. An empty map throws NoSuchElementException
        // here.
        int postion = data.firstKey();
        // String.valueOf keeps setText from treating the rank as a resource id.
        rankNum.setText(String.valueOf(postion));
        rankName.setText(data.get(postion).getQuestionName());
    }

    @Override
    public void onClick(View v) {
        // A click is dropped if the listener is null or NoDoubleClickUtils reports it as a repeat.
        if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
