/*
 * Builds a title bar by inflating default_header_layout into this RelativeLayout and binding its
 * views with ButterKnife, then exposes setters for the title, the click targets and the optional
 * right button. The right icon and right text start hidden, and each setter that fills one of them
 * also shows it. Callers configure the bar after construction, and the owning page supplies every
 * click handler.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * 通用标题栏：左侧返回、中间标题、右侧图标或文字按钮。
 * 点击事件都交给所在页面处理（setOnBackClickListener / setRightLayoutClickListener）。
 */
public class DefaultHeaderLayout extends RelativeLayout {

    @BindView(R.id.default_headerLayout_backLayout)
    RelativeLayout defaultHeaderLayoutBackLayout;
    @BindView(R.id.default_headerLayout_titleLayout_title)
    TextView titleTv;
    /**
     * Bound to the title container; back clicks go through defaultHeaderLayoutBackLayout instead.
     */
    @BindView(R.id.default_headerLayout_titleLayout)
    RelativeLayout backLayout;
    @BindView(R.id.default_headerLayout_rightLayoutIv)
    ImageView rightLayoutIv;
    @BindView(R.id.default_headerLayout_rightLayout)
    RelativeLayout rightLayout;
    @BindView(R.id.default_headerLayout_rightLayoutTv)
    TextView rightTv;

    public DefaultHeaderLayout(Context context) {
        this(context, null);
    }

    public DefaultHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate returns this view when attaching, so bind looks up the ids among this view's
        // descendants.
        View view = LayoutInflater.from(context).inflate(R.layout.default_header_layout, this, true);
        ButterKnife.bind(this, view);
        // 右侧按钮默认不显示，设置了图标或文字后才出现
        rightLayoutIv.setVisibility(GONE);
        rightTv.setVisibility(GONE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * 左侧返回按钮的点击事件
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        defaultHeaderLayoutBackLayout.setOnClickListener(listener);
    }

    /**
     * 右侧按钮的点击事件
     */
    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 右侧显示图标
     */
    public void setRightLayoutIvBg(@DrawableRes int resId) {
        rightLayoutIv.setBackgroundResource(resId);
        // Sets the drawable as the background, so it stretches to the view's size, which
        // setRightIvParams can change.
        rightLayoutIv.setVisibility(VISIBLE);
    }

    /**
     * 右侧图标的宽高（px）
     */
    public void setRightIvParams(int size) {
        // Changes the existing params object, keeping the margins and rules from the layout file.
        ViewGroup.LayoutParams params = rightLayoutIv.getLayoutParams();
        params.width = size;
        params.height = size;
        rightLayoutIv.setLayoutParams(params);
    }

    /**
     * 右侧显示文字
     */
    public void setRightTv(String text) {
        rightTv.setText(text);
        // Icon and text are shown independently, so both can appear at once.
        rightTv.setVisibility(VISIBLE);
    }

    /**
     * 右侧按钮距右边的距离（px）
     */
    public void setRightLayoutMargin(int margin) {
        ViewGroup.LayoutParams params = rightLayout.getLayoutParams();
        // The margin is only set when the params support margins; otherwise the call does nothing.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).rightMargin = margin;
            rightLayout.setLayoutParams(params);
        }
    }
}
