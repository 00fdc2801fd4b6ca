/*
 * Renders one task row from a TaskModel: type 0 shows the image view with a remote picture, and
 * other types show the icon instead. Title and start and end times get prefixed labels, and the
 * task plan fraction drives both a percentage label and the circular progress bar. The caller
 * supplies both DecimalFormat instances, so the adapter sets the precision for every row. The
 * integer-formatted value also decides whether the row reads as not started or in progress.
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
import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

import java.text.DecimalFormat;

public class SingleTaskHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.item_single_task_img)
    ImageView taskImg;
    @BindView(R.id.item_single_task_icon)
    ImageView taskIcon;
    @BindView(R.id.item_single_task_titleTv)
    TextView taskTitleTv;
    @BindView(R.id.item_single_task_startTv)
    TextView taskStartTv;
    @BindView(R.id.item_single_task_endTv)
    TextView taskEndTv;
    @BindView(R.id.item_single_task_progressTv)
    TextView progressTv;
    @BindView(R.id.item_single_task_PassPersentTv)
    TextView passPersentTv;
    @BindView(R.id.item_single_task_progress)
    CircleProgressBar progressbar;

    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Formats the percentage text. Whatever intFofmat outputs must parse as an int, because it
     * goes straight into Integer.parseInt.
     */
    private DecimalFormat doubleFormat;
    private DecimalFormat intFofmat;

    public SingleTaskHolder(View itemView, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, DecimalFormat doubleFormat, DecimalFormat intFofmat) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        this.doubleFormat = doubleFormat;
        this.intFofmat = intFofmat;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object item) {
        TaskModel data = (TaskModel) item;
        if (data.getTaskType() == 0) {
            // Visibility is set in both branches because holders are recycled, and a previous row
            // may have hidden either view.
            taskImg.setVisibility(View.VISIBLE);
            taskIcon.setVisibility(View.GONE);
            if (legalString(data.getImageUrl())) {
                GlideUtils.show(context, data.getImageUrl(), taskImg);
            } else {
                // Both branches call GlideUtils.show on taskImg. Only the URL differs: it is empty
                // when legalString rejects the model's URL.
                GlideUtils.show(context, "", taskImg);
            }

        } else {
            taskImg.setVisibility(View.GONE);
            taskIcon.setVisibility(View.VISIBLE);
        }
        taskTitleTv.setText(notNull(data.getTaskName()));
        taskStartTv.setText("开始：" + notNull(data.getStartTime()));
        taskEndTv.setText("截止：" + notNull(data.getEndTime()));

        // The task plan is scaled to a percentage: 0.456 becomes 45.6, which is shown through
        // doubleFormat with a percent sign appended.
        progressTv.setText(doubleFormat.format(data.getTaskPlan() * 100) + "%");
        progressbar.setProgress(Integer.parseInt(intFofmat.format(data.getTaskPlan() * 100)));

        int tempProgress = Integer.parseInt(intFofmat.format(data.getTaskPlan() * 100));

        // A value that formats to 0 gets the grey colour and the start label. For example,
        // 0.004*100 = 0.4 rounds to 0 under a zero-decimal pattern. Anything else gets the green
        // colour and the continue label.
        if (tempProgress == 0) {
            progressTv.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            passPersentTv.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            passPersentTv.setText("开始学习");
        } else {
            progressTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            passPersentTv.setTextColor(ContextCompat.getColor(context, R.color.pelvizo_green));
            passPersentTv.setText("继续学习");
        }
    }

    @Override
    public void onClick(View v) {
        if (null != onRecyclerViewItemClickListener && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
