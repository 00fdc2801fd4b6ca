/*
 * Shows a dropdown list of PopBean items under an anchor view in a PopupWindow and passes the
 * tapped item to a listener. The constructor inflates the list layout, binds a PopWindowAdapter
 * over the static popBeans list and builds the window. Because of this, getInstance must store the
 * list before construction, and the list's size fixes the window height. Callers toggle the window
 * with show and dismiss and receive clicks through setListener.
 */
package com.tortelin.czeducation.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.Bean.PopBean;
import com.tortelin.czeducation.ui.adapter.PopWindowAdapter;

import java.util.ArrayList;

public class PopUtil {
    private static PopUtil mInstance;
    public static ArrayList<PopBean> popBeans;
    private PopupWindow pop;
    private ListView poplv; // 下拉框
    private Activity mContext;
    private View showBottomView;
    private int width;
    private int height;
    private OnDatePopClickListener listener;

    private PopUtil(Activity context, View view, int width, int height) {
        this.mContext = context;
        this.showBottomView = view;
        this.width = width;
        this.height = height;
        init();
    }

    /**
     * The list is stored in the static field first because the constructor's init reads popBeans
     * for both the adapter and the height calculation.
     */
    public static PopUtil getInstance(Activity context, View view, int width, int height, ArrayList<PopBean> list) {
        popBeans = list;
        return (mInstance == null) ? new PopUtil(context, view, width, height) : mInstance;
    }

    private void init() {
        View v = initView(getView());
        createPop(v);
    }

    private View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popwindow_list, null);
    }

    private View initView(View view) {
        View popview = LayoutInflater.from(mContext).inflate(R.layout.popwindow_list, null);
        poplv = (ListView) popview.findViewById(R.id.lv_popwindow);
        PopWindowAdapter popWindowAdapter = new PopWindowAdapter(mContext, popBeans);
        poplv.setAdapter(popWindowAdapter);
        poplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so setListener can be called after
                // construction and still take effect.
                if (listener != null) {
                    listener.onClick(PopUtil.this, (PopBean) parent.getAdapter().getItem(position));
                }
            }
        });
        return popview;
    }

    private void createPop(View view) {

        // The height is one R.dimen.pop row per item, capped at the given height. For example, 3
        // items of 40px under a 200px cap give 120px, while 6 items reach 240px, so the cap of
        // 200px is used.
        if (popBeans.size() * mContext.getResources().getDimension(R.dimen.pop) < height) {
            pop = new PopupWindow(view, width, popBeans.size() * (int)mContext.getResources().getDimension(R.dimen.pop));

        } else {
            pop = new PopupWindow(view, width, height);

        }

        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key close the window on
        // older Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示
     */
    public void show() {
        if (!pop.isShowing()) {
            pop.showAsDropDown(showBottomView, 0, 0);
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    public void setListener(OnDatePopClickListener listener) {
        this.listener = listener;
    }

    public interface OnDatePopClickListener {
        public void onClick(PopUtil popUtil, PopBean popBean);
    }
}
