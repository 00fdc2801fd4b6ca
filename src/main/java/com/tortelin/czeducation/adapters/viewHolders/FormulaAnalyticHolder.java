/*
 * Binds one formula row: the formula name and its sketch text from FormulaAnalysticModel go into
 * two TextViews, each passed through notNull first. A click on the item view is delegated to the
 * inherited onBindClick with the listener, the view and the adapter position.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.models.FormulaAnalysticModel;

public class FormulaAnalyticHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_formula_analytic_tv1)
    TextView tv1;
    @BindView(R.id.item_formula_analytic_tv2)
    TextView tv2;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public FormulaAnalyticHolder(View itemView, Context context , OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }
    @Override
    public void bindHolder(Object object) {
        FormulaAnalysticModel model = (FormulaAnalysticModel) object;
        // Both texts go through notNull before setText, so what a null model field shows depends
        // on that helper.
        tv1.setText(notNull(model.getFormulaName()));
        tv2.setText(notNull(model.getFormulaSketchContext()));
    }

    @Override
    public void onClick(View v) {
        onBindClick(onRecyclerViewItemClickListener,v,getAdapterPosition());
    }
}
