/*
 * Confirmation dialog with a title and two options whose texts depend on a type code: 71 reserve
 * or buy, 72 switch live room, 73 call the stored telephone. Callers set the type, listener and
 * telephone before showing it, because onCreateView reads them while building the view. The right
 * option reports the type with OPT_ENSURE to the LiveDetailsDialogOpt and then dismisses.
 */
package com.tortelin.czeducation.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.LiveDetailsDialogOpt;

public class LiveDetailsOptDialogFragment extends DialogFragment {
    public static final int OPT_ENSURE = 75;
    public static final int OPT_CANCLE = 76;
    /**
     * The inflated view is kept across onCreateView calls and reused, with its bound fields
     * rebound each time.
     */
    private View rootView;

    @BindView(R.id.fragment_ldo_title)
    TextView fragmentLdoTitle;
    @BindView(R.id.fragment_ldo_opt1Tv)
    TextView opt1Tv;
    @BindView(R.id.fragment_ldo_opt2Tv)
    TextView opt2Tv;

    private int type;   // 71: 购买 72: 切换    73: 拨打电话
    private LiveDetailsDialogOpt liveDetailsDialogOpt;
    private String telephone = "";

    // 传入：71 购买提示   72 切换提示   73 拨打电话提示
    public void setShowContent(int type) {
        this.type = type;
    }

    public void setLiveDetailsDialogOpt(LiveDetailsDialogOpt liveDetailsDialogOpt) {
        this.liveDetailsDialogOpt = liveDetailsDialogOpt;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window's default background so only the layout's own shape is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));//设置透明背景

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_details_opt, null);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        // Any type other than 71, 72 or 73 leaves the texts as the layout defines them.
        switch (type) {
            case 71:
                fragmentLdoTitle.setText("当前课程套餐尚未进行预约，是否立即进行预约？");
                opt1Tv.setText("取消");
                opt2Tv.setText("立即预约");
                break;
            case 72:
                fragmentLdoTitle.setText("当前课程暂无直播，是否切换至其他直播间？");
                opt1Tv.setText("取消");
                opt2Tv.setText("立即切换");
                break;
            case 73:
                // telephone defaults to an empty string, so it must be set before showing type 73
                // for a number to appear.
                fragmentLdoTitle.setText("立即拨打电话 " + telephone + " 咨询客服？");
                opt1Tv.setText("取消");
                opt2Tv.setText("立即拨打");
                break;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fragment_ldo_opt1Tv, R.id.fragment_ldo_opt2Tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_ldo_opt1Tv:
                dismiss();
                break;
            case R.id.fragment_ldo_opt2Tv:
                // liveDetailsDialogOpt must be set. Cancel only dismisses and never calls back.
                liveDetailsDialogOpt.doOpt(type, OPT_ENSURE);
                dismiss();
                break;
        }
    }
}
