/*
 * Header row for the task list whose rule texts are fixed in the constructor by startType. It
 * binds no item data and ignores clicks.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class SingleTaskHolderHeader extends BaseRecyclerViewHolder {
    @BindView(R.id.item_single_task_header_tv1)
    TextView tv1;
    @BindView(R.id.item_single_task_header_tv2)
    TextView tv2;


    public SingleTaskHolderHeader(View itemView, int startType) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Only 50 and 51 set text; any other startType leaves both views as inflated from the
        // layout.
        if (startType == 50) {
            tv1.setText("完成率评判规则");
            tv2.setText("课程任务完成率=所学习视频任务的完成率\n试卷任务完成率=当前试卷成绩/总成绩");
        } else if (startType == 51) {
            tv1.setText("结业标准评判规则");
            tv2.setText("课程任务完成=所学习视频任务的完成\n结业标准=所有课程任务完成");
        }

    }

    @Override
    public void bindHolder(Object item) {

    }

    @Override
    public void onClick(View v) {

    }
}
