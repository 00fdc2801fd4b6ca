/*
 * Binds paper entries to item_exercise cells, each showing the paper's name and a state line, and
 * opens the answering or review screen on click. The caller supplies the list and type, then the
 * category, purchase flag and tag through setTag. setTime supplies the exam window and starts a
 * Handler tick that adds one second to now and redraws every cell, so the countdown text moves.
 * The click handler reads the same now, startOf and endOf as the state line, so what the cell says
 * and what a tap allows always agree. The tick keeps re-posting itself until now reaches endOf, so
 * stopRun is what ends it early.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.activitys.AllQuestionActivity;
import com.tortelin.czeducation.ui.activitys.QuestionActivity;
import com.tortelin.czeducation.utils.DialogHelper;
import com.tortelin.czeducation.utils.Times;

import java.util.List;

/**
 * 试卷列表（最近练习、全部试卷）。点击：已交卷的打开 AllQuestionActivity 查看答题；
 * 模拟考试（tag "mnks"）在考试时间内、已购买时打开 QuestionActivity 答题，列表显示考试倒计时。
 */
public class ExerciseGvAdapter extends BaseAdapter {
    private Context context;
    private List<QuestListBean.ResultMapBean.DataListBean> list;
    //1 最近练习，2 全部试卷
    private int type;
    private int typeId;
    //1 已购买
    private int isBuy;
    /**
     * setTag maps null to "", so the tag.equals calls in onClick always have a non-null receiver.
     */
    private String tag = "";
    private int login;

    //考试开始、结束时间和服务器当前时间（毫秒），now 每秒加一秒
    private long startOf, endOf, now;
    /**
     * A Handler created with no arguments posts to the Looper of the thread that builds the
     * adapter, and tick runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Time advances locally instead of being fetched again. For example, if now starts
            // 10000 ms before endOf, tick runs ten times and then stops posting.
            now += 1000;
            notifyDataSetChanged();
            // The run in which now reaches endOf still redraws, so cells switch to the ended state
            // before the tick stops.
            if (now < endOf) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public ExerciseGvAdapter(Context context, List<QuestListBean.ResultMapBean.DataListBean> list) {
        this(context, list, 1);
    }

    public ExerciseGvAdapter(Context context, List<QuestListBean.ResultMapBean.DataListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setTag(int typeId, int isBuy, String tag) {
        this.typeId = typeId;
        this.isBuy = isBuy;
        this.tag = tag == null ? "" : tag;
    }

    /**
     * Delegates to the other overload with the arguments reordered, so the null-to-empty tag
     * mapping applies here too.
     */
    public void setTag(String tag, int typeId, int isBuy) {
        setTag(typeId, isBuy, tag);
    }

    /**
     * 交卷后是否通知列表（1 是），原样交给 QuestionActivity
     */
    public void setLogin(int login) {
        this.login = login;
    }

    /**
     * 设置考试时间并开始倒计时
     */
    public void setTime(long endOf, long now, long startOf) {
        this.endOf = endOf;
        this.now = now;
        this.startOf = startOf;
        // Removing any pending tick before posting keeps a single tick chain. Without it, calling
        // setTime twice would make now advance two seconds per real second.
        stopRun();
        // If the window has already closed, no tick is posted, and the cells show the ended state
        // without further redraws.
        if (now < endOf) {
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * 停止倒计时（刷新前、界面关闭时）
     */
    public void stopRun() {
        handler.removeCallbacks(tick);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * endOf stays 0 until setTime is called, meaning there is no exam window; every time-based
     * branch in getView and onClick is then skipped.
     */
    private boolean hasTime() {
        return endOf != 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exercise, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final QuestListBean.ResultMapBean.DataListBean bean = list.get(position);
        holder.tvName.setText(bean.getQuestionName());
        // A submitted paper always reads as submitted. Otherwise a type 2 list with a window shows
        // a countdown: with startOf 60000 and now 0, the line is the time to start for 60000 ms;
        // with now 70000 and endOf 100000, it is the remaining time for 30000 ms.
        if (bean.getIsSubmit() == 1) {
            holder.tvState.setText("已交卷");
        } else if (hasTime() && type == 2) {
            if (now < startOf) {
                holder.tvState.setText("距开考 " + Times.formatDuring(startOf - now));
            } else if (now < endOf) {
                holder.tvState.setText("剩余 " + Times.formatDuring(endOf - now));
            } else {
                holder.tvState.setText("已结束");
            }
        } else {
            holder.tvState.setText("开始答题");
        }
        // A new listener is attached on every bind because a recycled cell still carries the
        // previous row's listener; the captured bean and position belong to the current row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitted papers go to the review screen with only the name and id, bypassing
                // the purchase and time checks.
                if (bean.getIsSubmit() == 1) {
                    context.startActivity(new Intent(context, AllQuestionActivity.class)
                            .putExtra("key", bean.getQuestionName() == null ? "" : bean.getQuestionName())
                            .putExtra("QuestionId", bean.getQuestionId()));
                    return;
                }
                // Only the "mnks" tag is gated: when not bought, the DialogHelper dialog is shown;
                // before startOf, or at or after endOf, a toast is shown; without a window, only
                // purchase is checked.
                if (tag.equals("mnks")) {
                    if (isBuy != 1) {
                        DialogHelper.isVideo(context);
                        return;
                    }
                    if (hasTime() && now < startOf) {
                        Toast.makeText(context, "考试尚未开始", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (hasTime() && now >= endOf) {
                        Toast.makeText(context, "考试已结束", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("login", login);
                intent.putExtra("tag", tag);
                intent.putExtra("key", bean.getQuestionName() == null ? "" : bean.getQuestionName());
                intent.putExtra("QuestionId", bean.getQuestionId());
                intent.putExtra("typeId", typeId);
                // The window goes along only for "mnks" with a window, and it carries the ticked
                // now, so the next screen continues from the same clock the list was showing.
                if (tag.equals("mnks") && hasTime()) {
                    intent.putExtra("now", now);
                    intent.putExtra("end", endOf);
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvState;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_exercise_name);
            tvState = (TextView) view.findViewById(R.id.tv_exercise_state);
        }
    }
}
