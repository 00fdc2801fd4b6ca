/*
 * Shows a section header with one category name taken from a QuestionBankTypeModel. The header has
 * no click handling, because no click listener is set on the item view and onClick is empty.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

/**
 * Describe: 分类Header-Holder
 */
public class CategoryHeaderHolder extends BaseRecyclerViewHolder {

  @BindView(R.id.item_category_text)
  TextView categoryText;

  public CategoryHeaderHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindHolder(Object object) {
    // The adapter must pass the parent QuestionBankTypeModel here, unlike CategoryContentHolder,
    // which takes its ChildrenBean.
    categoryText.setText(((QuestionBankTypeModel) object).getTypeName());
  }

  @Override
  public void onClick(View v) {

  }
}
