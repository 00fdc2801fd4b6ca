/*
 * Binds one question-bank row from a QuestionBankModel: a title, a question-count line, a
 * percentage text and a CircleProgressBar. It also sets a prompt label whose text and colour
 * depend on whether any progress exists. The end-time TextView is hidden on every bind. Taps on
 * the item view go to the listener with the adapter position, filtered by NoDoubleClickUtils.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class ExercisePassedViewHolder extends BaseRecyclerViewHolder {


    @BindView(R.id.item_single_task_icon)
    ImageView itemSingleTaskIcon;
    @BindView(R.id.item_single_task_titleTv)
    TextView itemSingleTaskTitleTv;
    @BindView(R.id.item_single_task_startTv)
    TextView itemSingleTaskStartTv;
    @BindView(R.id.item_single_task_endTv)
    TextView itemSingleTaskEndTv;
    @BindView(R.id.item_single_task_progressTv)
    TextView itemSingleTaskProgressTv;
    @BindView(R.id.item_single_task_progress)
    CircleProgressBar itemSingleTaskProgress;
    @BindView(R.id.item_single_task_PassPersentTv)
    TextView itemSingleTaskPassPersentTv;
    private OnRecyclerViewItemClickListener clickListener;


    public ExercisePassedViewHolder(View view, OnRecyclerViewItemClickListener clickListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.clickListener=clickListener;
        view.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object object) {
        QuestionBankModel itemsBeans= (QuestionBankModel) object;
        itemSingleTaskTitleTv.setText(itemsBeans.getQuestionName());
        itemSingleTaskStartTv.setText("共"+itemsBeans.getItemCount()+"道题");
        itemSingleTaskEndTv.setVisibility(View.GONE);
        double tempProgress = itemsBeans.getProgress();
        // The progress fraction is scaled to a whole percent by truncation, not rounding. For
        // example, 0.456 becomes 45.6 and then 45, which is shown as "45%" and passed to the
        // progress bar.
        int progress = (int) (tempProgress*100);
        itemSingleTaskProgressTv.setText(progress+"%");
        itemSingleTaskProgress.setProgress(progress);
        // The test uses the raw double, not the truncated int. So a progress of 0.004 shows "0%"
        // yet still takes the else branch and its green label.
        if(itemsBeans.getProgress() == 0){
            itemSingleTaskPassPersentTv.setText("开始学习");
            // Both branches set a colour as well as the text, so a recycled row does not keep the
            // other state's colour.
            itemSingleTaskPassPersentTv.setTextColor(itemView.getContext().getResources().getColor(R.color.c666666));
        }else {
            itemSingleTaskPassPersentTv.setText("继续学习");
            itemSingleTaskPassPersentTv.setTextColor(itemView.getContext().getResources().getColor(R.color.pelvizo_green));
        }
    }

    @Override
    public void onClick(View v) {

        if (clickListener != null&&!NoDoubleClickUtils.isDoubleClick()) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
