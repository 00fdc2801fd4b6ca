/*
 * Lists live sessions and keeps the countdowns on their rows current. Rows bound to a model with a
 * positive waittime are registered in mCountdownVHList by model id. A Timer started by the
 * constructor fires every 10 ms and posts mRefreshTimeRunnable to mHandler. The runnable updates
 * each registered row, or, once its waittime has passed, zeroes it, drops it and redraws the list.
 * onViewRecycled and clearNotify remove registrations, and the owner calls cancelRefreshTime to
 * stop the timer and startRefreshTime to resume it.
 */
package com.tortelin.czeducation.adapters.recyclerviewAdapters;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.viewHolders.BaseRecyclerViewHolder;
import com.tortelin.czeducation.adapters.viewHolders.LivingListHolder;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播列表的适配器
 */
public class LivingListAdapter extends BaseRecyclerViewAdapter {
    public static final int TYPE_MINE = 1;//我的直播
    public static final int TYPE_LIVING = 2;//正在直播
    public static final int TYPE_REVIEW = 3;//回顾直播

    private Context context;
    private int type;//列表类型。 1:我的直播 2:正在直播 3:回顾直播
    private List<LivingListModel> livingList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private Timer mTimer;
    /**
     * Holders with a running countdown, keyed by model id; binding a row with the same id replaces
     * the holder. Binding and refresh lock on this object.
     */
    private final SparseArray<LivingListHolder> mCountdownVHList = new SparseArray<>();
    /**
     * Created without a looper argument, so it posts to the thread that builds the adapter, and
     * the refresh runnable touches views on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True means no timer is running. It starts true so the constructor's startRefreshTime creates
     * one, and later calls are ignored until cancelRefreshTime sets it again.
     */
    private boolean isCancel = true;

    public LivingListAdapter(Context context, int type, List<LivingListModel> livingList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;
        this.type = type;
        this.livingList = livingList;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        startRefreshTime();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LivingListHolder(LayoutInflater.from(context).inflate(R.layout.item_live_living, parent, false), type, context, onRecyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        LivingListModel model = livingList.get(position);
        ((LivingListHolder) holder).bindHolder(model);
        if (model.getWaittime() > 0) {
            synchronized (mCountdownVHList) {
                mCountdownVHList.put(model.getId(), (LivingListHolder) holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return livingList.size();
    }

    public void startRefreshTime() {
        if (isCancel) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            isCancel = false;
            mTimer = new Timer();
            // A TimerTask runs on the Timer's background thread, so it only posts the refresh to
            // mHandler.
            final TimerTask mRefreshTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(mRefreshTimeRunnable);
                }
            };
            // Runs first immediately, then every 10 ms.
            mTimer.schedule(mRefreshTask, 0, 10);
        }
    }

    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdownVHList.size() == 0) {
                //没有需要刷新项直接return
                return;
            }
            synchronized (mCountdownVHList) {
                long currentTime = System.currentTimeMillis();
                // Walks from the end, so removing the entry at i shifts only entries already
                // visited. waittime is compared with System.currentTimeMillis, so it holds an
                // absolute time in milliseconds. A row with waittime now+5000 gets refreshTime on
                // each tick for about 5 s, then is set to 0 and removed.
                for (int i = mCountdownVHList.size() - 1; i >= 0; i--) {
                    int key = mCountdownVHList.keyAt(i);

                    LivingListHolder curMyViewHolder = mCountdownVHList.get(key);
                    if (currentTime >= curMyViewHolder.getBean().getWaittime()) {
                        curMyViewHolder.getBean().setWaittime(0);
                        mCountdownVHList.remove(key);
                        // All rows are rebound after the zeroing, and the finished row is not
                        // registered again because onBindViewHolder registers only a positive
                        // waittime.
                        notifyDataSetChanged();
                    } else {
                        curMyViewHolder.refreshTime(currentTime);
                    }
                }
            }
        }
    };

    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Also removes runs already posted to mHandler but not yet executed.
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        LivingListModel bean = ((LivingListHolder) holder).getBean();
        // Only models with a positive waittime were registered, so the same test is used when the
        // row leaves the screen.
        if (bean != null && bean.getWaittime() > 0) {
            mCountdownVHList.remove(bean.getId());
        }
    }

    public void clearNotify() {
        // Visible rows are rebound after clearing, and those still counting down register again.
        mCountdownVHList.clear();
        this.notifyDataSetChanged();
    }
}
