/*
 * Lets the user set an unlock gesture on a 3×3 dot grid. The nested LockPatternView tracks
 * touches, records each dot passed and on finger-up hands a copy of the dot list to
 * OnPatternListener. onPatternDrawn then runs a two-step state held in firstPattern: record the
 * first drawing, compare the second, and on a match store its SHA-256 hex under a fixed SP key and
 * close. Too-short drawings, a mismatch or the reset button send the user back with a hint and a
 * cleared grid.
 */
package com.tortelin.czeducation.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.SP;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码（安全设置进入）：在 3×3 的点阵上连续连接至少 4 个点，再画一遍确认，
 * 两次一致后保存（只存摘要）并返回。
 */
public class LockSetupActivity extends BaseActivity {

    /**
     * 手势密码在 SP 中的键
     */
    private static final String GESTURE_PASSWORD = "gesturePassword";
    /**
     * 最少连接的点数
     */
    private static final int MIN_POINTS = 4;

    /**
     * Bound by bindbutterknife in onCreate, which must run before initHeaderLayout and initEvent
     * read these fields.
     */
    @BindView(R.id.activity_lock_setup_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_lock_setup_hintTv)
    TextView hintTv;
    @BindView(R.id.activity_lock_setup_patternLayout)
    FrameLayout patternLayout;

    private LockPatternView patternView;
    /**
     * 第一次画的手势，为 null 表示正在画第一次
     */
    private String firstPattern = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setup);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("设置手势密码");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //手势在点阵上画，不要触发右滑返回
        setSwipeBackEnable(false);
        // Created in code and stretched to fill patternLayout; its listener is the only route from
        // touches to onPatternDrawn.
        patternView = new LockPatternView(this);
        patternView.setOnPatternListener(new OnPatternListener() {
            @Override
            public void onPatternDone(List<Integer> pattern) {
                onPatternDrawn(pattern);
            }
        });
        patternLayout.addView(patternView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        hintTv.setText("请绘制手势密码");
    }

    private void onPatternDrawn(List<Integer> pattern) {
        // A short drawing is rejected without touching firstPattern, so during confirmation the
        // first drawing is kept.
        if (pattern.size() < MIN_POINTS) {
            hintTv.setText("至少连接" + MIN_POINTS + "个点，请重新绘制");
            patternView.clearPattern();
            return;
        }
        // Dot indexes are single digits 0 to 8, so joining them is unambiguous; e.g. [0, 4, 8, 5]
        // becomes "0485".
        StringBuilder builder = new StringBuilder();
        for (Integer point : pattern) {
            builder.append(point);
        }
        String drawn = builder.toString();
        // null means this is the first drawing; otherwise it is the confirmation.
        if (firstPattern == null) {
            firstPattern = drawn;
            hintTv.setText("请再次绘制手势密码");
            patternView.clearPattern();
        } else if (firstPattern.equals(drawn)) {
            // Only the digest of the digit string is stored, never the string itself.
            SP.put(this, GESTURE_PASSWORD, digest(drawn));
            toastSuccess("手势密码设置成功");
            finish();
        } else {
            // A mismatch discards the first drawing too, so the user starts over from step one.
            firstPattern = null;
            hintTv.setText("两次绘制不一致，请重新绘制");
            patternView.clearPattern();
        }
    }

    @OnClick(R.id.activity_lock_setup_resetTv)
    public void onViewClicked() {
        //重新开始第一次绘制
        firstPattern = null;
        hintTv.setText("请绘制手势密码");
        patternView.clearPattern();
    }

    /**
     * 手势的 SHA-256 摘要（十六进制）
     */
    private static String digest(String pattern) {
        try {
            // SHA-256 of the UTF-8 bytes of the digit string gives 32 bytes.
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(pattern.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff drops the sign of negative bytes and %02x pads to two lowercase digits,
                // so the result is always 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a standard algorithm, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    interface OnPatternListener {
        /**
         * 手指抬起时回调连接的点（0~8，从左到右、从上到下）
         */
        void onPatternDone(List<Integer> pattern);
    }

    /**
     * 3×3 手势点阵：按下后经过的点依次连接，抬起时回调
     */
    static class LockPatternView extends View {
        private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
        private static final int SELECTED_COLOR = Color.parseColor("#66cccc");

        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Dots joined so far, in order, each at most once.
         */
        private final List<Integer> pattern = new ArrayList<>();
        private OnPatternListener onPatternListener;
        /**
         * Last touch position, used by onDraw for the line that follows the finger.
         */
        private float touchX, touchY;
        /**
         * True between a down event and the matching up or cancel; moves outside that window are
         * ignored.
         */
        private boolean drawing = false;

        LockPatternView(Context context) {
            super(context);
            linePaint.setColor(SELECTED_COLOR);
            linePaint.setStrokeWidth(dp2px(4));
        }

        void setOnPatternListener(OnPatternListener onPatternListener) {
            this.onPatternListener = onPatternListener;
        }

        void clearPattern() {
            pattern.clear();
            drawing = false;
            invalidate();
        }

        /**
         * 点阵边长（取宽高中较小者）与左上角
         */
        private float side() {
            // The grid is a square of the smaller side, centered in the view.
            return Math.min(getWidth(), getHeight());
        }

        private float centerX(int index) {
            // Dot centers sit at 1/6, 3/6 and 5/6 of the square. Example: a 600×900 view gives
            // side 600, top offset 150; index 5 is column 2, row 1, so x = 500 and y = 150 + 300 =
            // 450.
            return (getWidth() - side()) / 2 + side() * (index % 3 * 2 + 1) / 6;
        }

        private float centerY(int index) {
            return (getHeight() - side()) / 2 + side() * (index / 3 * 2 + 1) / 6;
        }

        private float radius() {
            // Drawn radius is side/12, e.g. 50 px for side 600.
            return side() / 12;
        }

        /**
         * 触点所在的点，不在任何点上时为 -1
         */
        private int hitPoint(float x, float y) {
            for (int i = 0; i < 9; i++) {
                float dx = x - centerX(i);
                float dy = y - centerY(i);
                // 2.25 is 1.5 squared, so a touch within 1.5 radii counts (75 px for radius 50);
                // centers are side/3 apart, so hit areas never overlap and the first match is the
                // only one.
                if (dx * dx + dy * dy <= radius() * radius() * 2.25f) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch always starts a fresh pattern.
                    pattern.clear();
                    drawing = true;
                    addPoint(hitPoint(touchX, touchY));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (drawing) {
                        addPoint(hitPoint(touchX, touchY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (drawing) {
                        addPoint(hitPoint(touchX, touchY));
                        drawing = false;
                        invalidate();
                        if (onPatternListener != null) {
                            // A copy is handed over so a later clearPattern cannot change the list
                            // the listener holds.
                            onPatternListener.onPatternDone(new ArrayList<>(pattern));
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    clearPattern();
                    break;
            }
            invalidate();
            // Returning true keeps move and up events coming to this view after the down.
            return true;
        }

        private void addPoint(int point) {
            // -1 (no dot hit) and already-joined dots are skipped.
            if (point >= 0 && !pattern.contains(point)) {
                pattern.add(point);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Lines join consecutive dots in the order drawn.
            for (int i = 0; i < pattern.size() - 1; i++) {
                canvas.drawLine(centerX(pattern.get(i)), centerY(pattern.get(i)),
                        centerX(pattern.get(i + 1)), centerY(pattern.get(i + 1)), linePaint);
            }
            // While the finger is down, a line runs from the last dot to the finger.
            if (drawing && !pattern.isEmpty()) {
                int last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
            }
            // Dots are drawn last so they sit over the lines.
            for (int i = 0; i < 9; i++) {
                dotPaint.setColor(pattern.contains(i) ? SELECTED_COLOR : NORMAL_COLOR);
                canvas.drawCircle(centerX(i), centerY(i), radius(), dotPaint);
            }
        }

        private float dp2px(float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }
    }
}
