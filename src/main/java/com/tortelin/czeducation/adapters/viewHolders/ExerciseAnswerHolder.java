/*
 * Binds one answer option, taking both an icon drawable resource and its text from a
 * QuestionItemModel. The item view is the click target. A click reaches the listener with the
 * adapter position unless the listener is null or NoDoubleClickUtils reports a repeated tap.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionItemModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ExerciseAnswerHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_exercise_answer_icon)
    ImageView icon;
    @BindView(R.id.item_exercise_answer_content)
    TextView content;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;



    public ExerciseAnswerHolder(View itemView,OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        QuestionItemModel item = (QuestionItemModel) object;
        // getIcon() is used as a drawable resource id and set as the view's background, not as its
        // image source.
        icon.setBackgroundResource(item.getIcon());
        content.setText(item.getContent());
    }

    @Override
    public void onClick(View v) {
        if(onRecyclerViewItemClickListener!= null && !NoDoubleClickUtils.isDoubleClick()){
            onRecyclerViewItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
