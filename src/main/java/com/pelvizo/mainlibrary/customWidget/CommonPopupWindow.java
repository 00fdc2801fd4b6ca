/*
 * Abstract popup base: the constructor inflates the layout into a focusable PopupWindow of the
 * given size, then calls the subclass's initView and initEvent. showBashOfAnchor asks
 * LayoutGravity for offsets relative to showAsDropDown's default spot (below the anchor, left
 * edges aligned) and adds the caller's extra offset. LayoutGravity combines its flags bitwise, and
 * within each axis a later checked flag overrides an earlier one.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用弹出窗：构造时加载布局，依次调用子类的 initView、initEvent；
 * 用 showBashOfAnchor 按 LayoutGravity 显示在某个 View 的旁边。
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow popupWindow;

    public CommonPopupWindow(Context context, @LayoutRes int layoutRes, int width, int height) {
        this.context = context;
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // window size comes from width and height.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // Focusable, so the window takes touch and key input while it is showing.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // 点击窗口外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Both run inside the superclass constructor, before the subclass's field initializers and
        // constructor body, so fields set there are not yet available.
        initView();
        initEvent();
    }

    /**
     * 找到布局里的控件
     */
    protected abstract void initView();

    /**
     * 设置控件的事件
     */
    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnDissMissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void disMiss() {
        // Dismissing only when showing makes repeated calls harmless.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 相对 anchor 显示
     *
     * @param anchor  参照的 View
     * @param gravity 相对位置，见 {@link LayoutGravity}
     * @param xOff    x 方向再偏移（px）
     * @param yOff    y 方向再偏移（px）
     */
    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int xOff, int yOff) {
        // Offsets are worked out on every show, so they use the anchor's current size.
        int[] offset = gravity.getOffset(anchor, popupWindow);
        popupWindow.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * 弹出窗相对 anchor 的位置，多个标志按位组合，例如 TO_BOTTOM | ALIGN_LEFT（129）：
     * 在 anchor 下方，左边对齐。
     */
    public static class LayoutGravity {
        /** 左边与 anchor 左边对齐 */
        public static final int ALIGN_LEFT = 0x1;
        /** 上边与 anchor 上边对齐 */
        public static final int ALIGN_ABOVE = 0x2;
        /** 右边与 anchor 右边对齐 */
        public static final int ALIGN_RIGHT = 0x4;
        /** 下边与 anchor 下边对齐 */
        public static final int ALIGN_BOTTOM = 0x8;
        /** 在 anchor 左侧 */
        public static final int TO_LEFT = 0x10;
        /** 在 anchor 上方 */
        public static final int TO_ABOVE = 0x20;
        /** 在 anchor 右侧 */
        public static final int TO_RIGHT = 0x40;
        /** 在 anchor 下方 */
        public static final int TO_BOTTOM = 0x80;
        /** 水平居中对齐 */
        public static final int CENTER_HORI = 0x100;
        /** 垂直居中对齐 */
        public static final int CENTER_VERT = 0x200;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }

        public void setLayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /**
         * showAsDropDown 的偏移：showAsDropDown 默认把窗口放在 anchor 下方、左边对齐，
         * 这里按标志换算成相对这个默认位置的 x、y 偏移
         */
        int[] getOffset(View anchor, PopupWindow window) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();

            int winWidth = window.getWidth();
            int winHeight = window.getHeight();
            View view = window.getContentView();
            // WRAP_CONTENT and MATCH_PARENT are negative, so for those the content is measured
            // unconstrained and its natural size is used instead.
            if (winWidth <= 0 || winHeight <= 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                if (winWidth <= 0) {
                    winWidth = view.getMeasuredWidth();
                }
                if (winHeight <= 0) {
                    winHeight = view.getMeasuredHeight();
                }
            }

            // Horizontal precedence, highest first: CENTER_HORI, TO_RIGHT, TO_LEFT, ALIGN_RIGHT,
            // ALIGN_LEFT. Vertical precedence, highest first: CENTER_VERT, TO_BOTTOM, TO_ABOVE,
            // ALIGN_BOTTOM, ALIGN_ABOVE.
            int xOff = 0;
            int yOff = 0;

            if ((layoutGravity & ALIGN_LEFT) == ALIGN_LEFT) {
                xOff = 0;
            }
            if ((layoutGravity & ALIGN_RIGHT) == ALIGN_RIGHT) {
                // An anchor 200 wide with a window 300 wide gives -100, which lines up the right
                // edges.
                xOff = anchorWidth - winWidth;
            }
            if ((layoutGravity & TO_LEFT) == TO_LEFT) {
                xOff = -winWidth;
            }
            if ((layoutGravity & TO_RIGHT) == TO_RIGHT) {
                xOff = anchorWidth;
            }
            if ((layoutGravity & CENTER_HORI) == CENTER_HORI) {
                // For the same sizes, (200 - 300) / 2 = -50 centers the window horizontally on the
                // anchor.
                xOff = (anchorWidth - winWidth) / 2;
            }

            if ((layoutGravity & ALIGN_ABOVE) == ALIGN_ABOVE) {
                // -anchorHeight moves the window's top from the anchor's bottom up to the anchor's
                // top.
                yOff = -anchorHeight;
            }
            if ((layoutGravity & ALIGN_BOTTOM) == ALIGN_BOTTOM) {
                // The window's default top is the anchor's bottom, so -winHeight brings the
                // window's bottom edge up to the anchor's bottom.
                yOff = -winHeight;
            }
            if ((layoutGravity & TO_ABOVE) == TO_ABOVE) {
                // An anchor 50 high with a window 120 high gives -170, so the window's bottom
                // meets the anchor's top.
                yOff = -anchorHeight - winHeight;
            }
            if ((layoutGravity & TO_BOTTOM) == TO_BOTTOM) {
                yOff = 0;
            }
            if ((layoutGravity & CENTER_VERT) == CENTER_VERT) {
                // For the same sizes, -(50 + 120) / 2 = -85 lines up the window's center with the
                // anchor's center.
                yOff = -(anchorHeight + winHeight) / 2;
            }
            return new int[]{xOff, yOff};
        }
    }
}
