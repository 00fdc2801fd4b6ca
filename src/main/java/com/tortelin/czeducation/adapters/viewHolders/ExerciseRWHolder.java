/*
 * Binds one numbered status cell: the number comes from QuestionStateModel.getPosition(), and the
 * model's tag picks a text colour and a background drawable. The Context from the constructor is
 * kept for the ContextCompat colour lookups. Clicks on the item view reach the listener with the
 * adapter position unless the listener is null or NoDoubleClickUtils flags a repeated tap.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionStateModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ExerciseRWHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_exercise_rw_iv)
    ImageView Iv;
    @BindView(R.id.item_exercise_rw_tv)
    TextView Tv;


    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ExerciseRWHolder(View itemView, Context context ,OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        QuestionStateModel item = (QuestionStateModel) object;
        // Prepending "" turns the int into a String. Passing the int alone would select
        // setText(int) and treat it as a string resource id. Position 7 shows as "7".
        Tv.setText("" + item.getPosition());
        // Tag: 21 unanswered, 22 right, 23 wrong
        switch (item.getTag()){
            case 21:
                Tv.setTextColor(ContextCompat.getColor(context, R.color.c666666));
                Iv.setBackgroundResource(R.drawable.exercise_item_null);
                break;
            case 22:
                Tv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
                Iv.setBackgroundResource(R.drawable.exercise_item_right);
                break;
            case 23:
                Tv.setTextColor(ContextCompat.getColor(context, R.color.answerwrong));
                Iv.setBackgroundResource(R.drawable.exercise_item_wrong);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if(onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()){
            onRecyclerViewItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
