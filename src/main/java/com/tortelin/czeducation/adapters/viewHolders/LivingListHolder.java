/*
 * Renders one live-course row whose layout depends on a type fixed at construction. Type 1 shows
 * an order time and an enter-study label. Type 2 shows the start time with either a countdown or a
 * live label. Type 3 shows the end time with a replay label. bindHolder stores the LivingListModel
 * in lModel; refreshTime and getBean both read that stored model, so they reflect the last bound
 * item, and refreshTime does nothing before the first bind.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.RoundImageView;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

public class LivingListHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.Item_LCF_liveTime)
    TextView liveTime;
    @BindView(R.id.Item_LCF_combImg)
    RoundImageView courseImg;
    @BindView(R.id.Item_LCF_combName)
    TextView courseName;
    @BindView(R.id.Item_LCF_teacherName)
    TextView teacherName;
    @BindView(R.id.Item_LCF_livingState)
    TextView livingState;
    @BindView(R.id.Item_LCF_livingInnerTime)
    TextView livingInnerTime;

    @BindView(R.id.Item_LCF_countdownView)
    CountdownView countdownView;

    /**
     * Last item passed to bindHolder; null until the first bind.
     */
    private LivingListModel lModel;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Context context;
    /**
     * Chooses the switch branch in bindHolder; it is set once here and never changes for this
     * holder.
     */
    private int type;
    public LivingListHolder(View itemView, int type, Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Must follow ButterKnife.bind, since courseImg is null until then.
        courseImg.setRoundValue(6);
        this.context = context;
        this.type = type;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindHolder(Object data) {
        lModel = (LivingListModel) data;
        GlideUtils.show(context,notNull(lModel.getImageUrl()),courseImg);
        ShowLog.I("type", "---- " + type);
        // Because type never changes for a holder, views hidden in cases 1 and 3 stay hidden
        // across rebinds, and case 2 never has to make teacherName visible again. Any other type
        // skips all status and time views and only sets the course name below.
        switch (type) {
            case 1:
                liveTime.setText("下单时间：" + notNull(lModel.getBeginTime()));
                livingState.setText("进入学习");
                teacherName.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                livingInnerTime.setVisibility(View.VISIBLE);
                livingInnerTime.setText("");
                break;
            case 2:
                liveTime.setText("直播时间"+notNull(lModel.getBeginTime()));
                ShowLog.I("type", "---- " + type);
                // A positive wait time selects the countdown; zero or negative shows the start
                // time and the live label instead. The countdown is drawn at once from the current
                // clock, so it is already filled before any later refreshTime call.
                if (lModel.getWaittime() > 0) {
                    ShowLog.I("type", "---- " + lModel.getWaittime());
                    refreshTime( System.currentTimeMillis());
                    livingState.setText("直播倒计时");
                    countdownView.setVisibility(View.VISIBLE);
                    livingInnerTime.setVisibility(View.GONE);
                } else {
                    countdownView.setVisibility(View.GONE);
                    livingInnerTime.setVisibility(View.VISIBLE);
                    livingInnerTime.setText(notNull(lModel.getBeginTime()));
                    livingState.setText("直播中");
                }

                teacherName.setText(notNull(lModel.getLecturer()));
                break;
            case 3:
                livingState.setText("直播已结束");
                liveTime.setText("结束时间"+notNull(lModel.getEndTime()));
                teacherName.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                livingInnerTime.setVisibility(View.VISIBLE);
                livingInnerTime.setText("观看回放");
                break;
            default:
                break;
        }

        courseName.setText(notNull(lModel.getCourseName()));

    }

    /**
     * 刷新时间
     */
    public void refreshTime(long curTimeMillis) {
        // Skips before any bind and for rows without a positive wait time. The value shown is
        // getWaittime() minus curTimeMillis: with a wait time of 1,000,000 and a clock of 400,000,
        // updateShow receives 600,000.
        if (lModel != null && lModel.getWaittime() > 0)
            countdownView.updateShow(lModel.getWaittime() - curTimeMillis);
    }

    /**
     * get bean
     */
    public LivingListModel getBean() {
        // Returns the model from the most recent bindHolder, or null before the first.
        return lModel;
    }

    @Override
    public void onClick(View v) {
        // Same guard as the other holders: a null listener or a repeated click is ignored, and the
        // position may be -1 during removal.
        if (onRecyclerViewItemClickListener != null && !NoDoubleClickUtils.isDoubleClick()) {
            onRecyclerViewItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
