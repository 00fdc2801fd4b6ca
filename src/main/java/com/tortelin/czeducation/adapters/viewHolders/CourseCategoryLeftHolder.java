/*
 * Binds one row of a left-hand category list to a QuestionBankTypeModel. Each row shows the
 * model's type name, and its selected flag picks one of two backgrounds and one of two text
 * colours. The constructor makes the whole row its own click target. Taps are forwarded to the
 * supplied listener with the row's adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCategoryLeftHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener clickListener;

    @BindView(R.id.item_course_category_left_text)
    TextView itemCourseCategoryLeftText;

    public CourseCategoryLeftHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        // ButterKnife fills the @BindView field here, so itemCourseCategoryLeftText can be used
        // only after this call.
        ButterKnife.bind(this,itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // The adapter must pass a QuestionBankTypeModel here; any other object fails this cast
        // with a ClassCastException.
        QuestionBankTypeModel bean= (QuestionBankTypeModel) object;

        itemCourseCategoryLeftText.setText(bean.getTypeName());

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // styling of the row it showed before.
        if (bean.isSelected()){

            itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.press_effect_2));

            itemCourseCategoryLeftText.setTextColor(itemView.getContext().getResources().getColor(R.color.pelvizo_green));

        }else {

            itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.press_effect));

            itemCourseCategoryLeftText.setTextColor(itemView.getContext().getResources().getColor(R.color.c333333));

        }

    }

    @Override
    public void onClick(View v) {

        // A tap is dropped when no listener was given or when NoDoubleClickUtils.isDoubleClick()
        // returns true. getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the item was
        // removed before the next layout.
        if (clickListener != null&& !NoDoubleClickUtils.isDoubleClick()){
            clickListener.onItemClick(v,getAdapterPosition());
        }

    }

}
