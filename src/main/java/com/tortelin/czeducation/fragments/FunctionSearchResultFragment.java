/*
 * Shows the result of a quick search, reading the boolean "succeed" and the string "message" from
 * its arguments. On success it shows a countdown and two buttons, wraps the message in a greeting
 * and shows a right-mark image. It then starts a timer that, like the submit button, calls
 * startResultActivity on the host FunctionQuickSearchActivity. On failure it hides the countdown
 * and buttons and shows the message as is, with a warning image. A tap on the background goes back
 * only on failure. The timer is cancelled when the view is destroyed.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.FunctionQuickSearchActivity;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.utils.ShowLog;

public class FunctionSearchResultFragment extends BaseFragment {
    @BindView(R.id.fragment_function_search_result_left_time_tv)
    TextView leftTimeText;
    @BindView(R.id.fragment_function_search_result_left_time_layout)
    LinearLayout leftTimeLayout;
    @BindView(R.id.fragment_function_search_result_iv)
    ImageView searchResultImage;
    @BindView(R.id.fragment_function_search_result_tv)
    TextView searchResultText;
    @BindView(R.id.fragment_function_search_result_main_layout)
    RelativeLayout searchResultMainLayout;
    @BindView(R.id.fragment_function_search_result_cancel_btn)
    Button searchResultCancelButton;
    @BindView(R.id.fragment_function_search_result_submit_btn)
    Button searchResultSubmitButton;
    @BindView(R.id.fragment_function_search_result_button_layout)
    LinearLayout searchResultButtonLayout;

    /**
     * Set only on the success path, so it stays null after a failure; onDestroyView checks for
     * that.
     */
    private CountDownTimer timer;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_function_search_result;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The saved state is only logged here; nothing in it changes what is shown.
        if (savedInstanceState != null) ShowLog.I("sysout", "onActivityCreated..savedInstanceState=" + savedInstanceState.getString("message"));
        if (getArguments() != null) {
            ShowLog.I("sysout", "onActivityCreated..getArguments()=" + getArguments().getString("message"));
        }
        // The arguments must be set, since they are read here without a null check. "succeed"
        // decides the whole layout, and a missing key reads as false, which gives the failure
        // screen.
        if (getArguments().getBoolean("succeed")) {
            leftTimeLayout.setVisibility(View.VISIBLE);
            searchResultButtonLayout.setVisibility(View.VISIBLE);
            //显示剩余时间的倒计时
            timer = new CountDownTimer(1000 * 3 + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The extra 500 ms makes up for the truncating division. The first tick, just
                    // under 3500 ms left, shows 3, and the ticks about a second apart after it
                    // show 2 and 1.
                    leftTimeText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    ((FunctionQuickSearchActivity) getActivity()).startResultActivity();
                }
            };
            timer.start();
            // Builds the success text: a greeting line, a line break, then the message inside
            // Chinese quotation marks. The StringBuffer is passed to setText as a CharSequence.
            StringBuffer stringBuffer = new StringBuffer("您好，我们为您选择\n“");
            stringBuffer.append(getArguments().getString("message"));
            stringBuffer.append("”");
            searchResultText.setText(stringBuffer);
            searchResultImage.setBackgroundResource(R.mipmap.right);
        } else {
            // Failure: the message from the arguments is shown alone, with no countdown and no
            // buttons.
            leftTimeLayout.setVisibility(View.GONE);
            searchResultButtonLayout.setVisibility(View.GONE);
            searchResultText.setText(getArguments().getString("message"));
            searchResultImage.setBackgroundResource(R.mipmap.warning);
        }
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
    }

    @OnClick({R.id.fragment_function_search_result_main_layout, R.id.fragment_function_search_result_cancel_btn, R.id.fragment_function_search_result_submit_btn})
    public void onViewClicked(View view) {
        // One handler serves the three views named in @OnClick, so it must switch on the clicked
        // view's id.
        switch (view.getId()) {
            // On the success screen a background tap does nothing, so the user must press a button
            // or wait for the countdown.
            case R.id.fragment_function_search_result_main_layout:
                //非 查询成功的 话，直接回退
                if (!getArguments().getBoolean("succeed")) getActivity().onBackPressed();
                break;
            // Cancel goes back whatever the result is.
            case R.id.fragment_function_search_result_cancel_btn:
                getActivity().onBackPressed();
                break;
            case R.id.fragment_function_search_result_submit_btn:
                ((FunctionQuickSearchActivity) getActivity()).startResultActivity();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the timer could fire onFinish, and so startResultActivity, after the view
        // is gone.
        if (timer != null) timer.cancel();
    }
}
