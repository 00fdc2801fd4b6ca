/*
 * Wraps the children declared in XML and switches between showing them and one shared state panel.
 * On first use, initStateView records the existing children as content and then appends the
 * inflated panel, so the panel never counts as content. Every show method except showContent goes
 * through showState, which hides the content, shows the panel and turns each part of the panel on
 * or off by whether its value is set. showContent hides the panel and restores each content view's
 * saved visibility.
 */
package com.pelvizo.mainlibrary.customWidget.statefullayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortelin.czeducation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多状态布局：在布局文件中包住页面内容，可在 内容 / 加载中 / 空数据 / 加载失败 / 自定义 几种状态之间切换。
 * 除内容以外的状态共用一个状态视图（R.layout.stateful_layout_state）：进度条、图片、提示文字、按钮。
 */
public class StatefulLayout extends LinearLayout {

    private static final String LOADING_MESSAGE = "加载中...";
    private static final String EMPTY_MESSAGE = "暂无数据";
    private static final String ERROR_MESSAGE = "加载失败，请检查网络";
    private static final String ERROR_BUTTON_TEXT = "点击重试";

    /**
     * 布局文件里的子 View，即页面内容
     */
    private final List<View> contentViews = new ArrayList<>();

    /**
     * 切换到其他状态前各内容 View 原来的可见性
     */
    private final Map<View, Integer> contentVisibilities = new HashMap<>();

    /**
     * Null until initStateView has run; this null check is what keeps initialisation to a single
     * run.
     */
    private View stateView;
    private ProgressBar stateProgress;
    private ImageView stateImage;
    private TextView stateMessage;
    private TextView stateButton;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initStateView();
    }

    private void initStateView() {
        // The public methods call this too, so they also work when there was no inflation, for
        // example in a layout built in code, which then has no content children.
        if (stateView != null) {
            return;
        }
        // Children must be captured before the panel is added; otherwise the panel would be
        // treated as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        // The panel is inflated with this layout as parent for its layout params but not attached,
        // then added last with full-size params.
        stateView = LayoutInflater.from(getContext()).inflate(R.layout.stateful_layout_state, this, false);
        stateProgress = (ProgressBar) stateView.findViewById(R.id.stateful_layout_state_progress);
        stateImage = (ImageView) stateView.findViewById(R.id.stateful_layout_state_image);
        stateMessage = (TextView) stateView.findViewById(R.id.stateful_layout_state_message);
        stateButton = (TextView) stateView.findViewById(R.id.stateful_layout_state_button);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示页面内容
     */
    public void showContent() {
        initStateView();
        stateView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        showState(true, 0, LOADING_MESSAGE, null, null);
    }

    /**
     * 显示空数据（默认提示）
     */
    public void showEmpty() {
        showEmpty(EMPTY_MESSAGE);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(String message) {
        // An empty or null message falls back to the default text.
        showState(false, R.mipmap.stateful_layout_empty, TextUtils.isEmpty(message) ? EMPTY_MESSAGE : message, null, null);
    }

    /**
     * 显示加载失败（默认提示），点击按钮回调 retryListener
     */
    public void showError(OnClickListener retryListener) {
        showError(ERROR_MESSAGE, retryListener);
    }

    /**
     * 显示加载失败，点击按钮回调 retryListener
     */
    public void showError(String message, OnClickListener retryListener) {
        // The button appears only when retryListener is not null.
        showState(false, R.mipmap.stateful_layout_error, TextUtils.isEmpty(message) ? ERROR_MESSAGE : message,
                ERROR_BUTTON_TEXT, retryListener);
    }

    /**
     * 显示自定义状态
     */
    public void showCustom(CustomStateOptions options) {
        // A null options argument throws a NullPointerException.
        showState(false, options.getImageRes(), options.getMessage(), options.getButtonText(), options.getButtonClickListener());
    }

    private void showState(boolean loading, int imageRes, String message, String buttonText, OnClickListener buttonListener) {
        initStateView();
        // The content is hidden before the panel is made visible. setContentVisibility relies on
        // this order to decide whether to save the content's visibility.
        setContentVisibility(GONE);
        stateView.setVisibility(VISIBLE);

        stateProgress.setVisibility(loading ? VISIBLE : GONE);

        if (imageRes != 0) {
            stateImage.setImageResource(imageRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            stateMessage.setText(message);
            stateMessage.setVisibility(VISIBLE);
        } else {
            stateMessage.setVisibility(GONE);
        }

        // 有点击事件才显示按钮；没给文字时用“点击重试”
        if (buttonListener != null) {
            stateButton.setText(TextUtils.isEmpty(buttonText) ? ERROR_BUTTON_TEXT : buttonText);
            stateButton.setOnClickListener(buttonListener);
            stateButton.setVisibility(VISIBLE);
        } else {
            // Clearing the listener keeps a listener from an earlier state from staying on the
            // hidden button.
            stateButton.setOnClickListener(null);
            stateButton.setVisibility(GONE);
        }
    }

    private void setContentVisibility(int visibility) {
        for (View view : contentViews) {
            // Visibility is saved only when switching from content to a state. Going from one
            // state to another finds the panel already visible and keeps the first saved values,
            // which would otherwise be overwritten with GONE.
            if (visibility == GONE) {
                if (stateView.getVisibility() != VISIBLE) {
                    contentVisibilities.put(view, view.getVisibility());
                }
                view.setVisibility(GONE);
            } else {
                // Each saved value is used up when it is restored. A view with no saved value
                // keeps its current visibility, so calling showContent while content is already
                // shown changes nothing.
                Integer saved = contentVisibilities.remove(view);
                if (saved != null) {
                    view.setVisibility(saved);
                }
            }
        }
    }
}
