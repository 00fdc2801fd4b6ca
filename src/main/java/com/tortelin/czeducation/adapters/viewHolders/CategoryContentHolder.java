/*
 * Renders one subcategory tile with an image and a label, and shows selection through the row
 * background. bindHolder takes a QuestionBankTypeModel.ChildrenBean, sets its type name, starts a
 * GlideUtils load of its image URL and switches between two drawables by isSelected. Taps reach
 * the listener with the adapter position when the listener is set and NoDoubleClickUtils does not
 * report a repeat.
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

public class CategoryContentHolder extends BaseRecyclerViewHolder {

  @BindView(R.id.item_category_image)
  ImageView categoryImage;
  @BindView(R.id.item_category_text)
  TextView categoryText;

  private OnRecyclerViewItemClickListener clickListener;

  public CategoryContentHolder(View itemView, OnRecyclerViewItemClickListener clickListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    this.clickListener = clickListener;

    itemView.setOnClickListener(this);
  }

  @Override
  public void bindHolder(Object object) {
    QuestionBankTypeModel.ChildrenBean model = (QuestionBankTypeModel.ChildrenBean) object;
    categoryText.setText(model.getTypeName());
    // The load uses the item view's own context, so the constructor takes no Context.
    GlideUtils.show(itemView.getContext(), model.getImgUrl(), categoryImage);
    // The background is set in both branches because the holder is recycled, so press_effect_2
    // must overwrite a previously selected tile's press_effect.
    if(model.isSelected()){
      itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.press_effect));
    } else {
      itemView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.press_effect_2));
    }
  }

  @Override
  public void onClick(View v) {
    if (clickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
      clickListener.onItemClick(v, getAdapterPosition());
    }
  }
}
