/*
 * Binds one cell of a category content list from a QuestionBankTypeModel.ChildrenBean. The cell
 * shows the bean's type name and loads its image URL through GlideUtils. Taps on the whole cell go
 * to the supplied listener with the cell's adapter position, unless NoDoubleClickUtils reports a
 * double click.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class CourseCategoryRightContentHolder extends BaseRecyclerViewHolder {

    private OnRecyclerViewItemClickListener clickListener;

    @BindView(R.id.item_category_image)
    ImageView categoryImage;
    @BindView(R.id.item_category_text)
    TextView categoryText;

    public CourseCategoryRightContentHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
        super(itemView);
        // ButterKnife.bind runs CourseCategoryRightContentHolder_ViewBinding, which sets
        // categoryImage and categoryText, so this call must come before any bindHolder call.
        ButterKnife.bind(this,itemView);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        // Items here are child beans, not the parent model used by the left list, and this cast
        // fails for anything else.
        QuestionBankTypeModel.ChildrenBean bean= (QuestionBankTypeModel.ChildrenBean) object;
        categoryText.setText(bean.getTypeName());
        // The image is requested again on every bind, so a reused cell asks for the new bean's
        // URL.
        GlideUtils.show(itemView.getContext(),bean.getImgUrl(),categoryImage);
    }

    @Override
    public void onClick(View v) {

        // The tap is ignored when there is no listener or when NoDoubleClickUtils.isDoubleClick()
        // returns true.
        if (clickListener != null&& !NoDoubleClickUtils.isDoubleClick()){
            clickListener.onItemClick(v,getAdapterPosition());
        }

    }

}
