/*
 * Square ring progress indicator. setProgress clamps the value and invalidates the view. onDraw
 * fits a circle inside the padding, strokes a full grey ring, then draws a teal arc from the top
 * for the progress share, and writes the percentage centered inside. The measured default is 40 dp
 * when no size is fixed.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环、绿色进度弧，中间显示百分比（如 "46%"）。进度范围 0~100。
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;
    private static final int BACKGROUND_COLOR = 0xffe5e5e5;
    private static final int PROGRESS_COLOR = 0xff66cccc;

    private int progress = 0;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * A 3 dp ring width in pixels; it is used both for the paint stroke and to pull the radius
     * inward.
     */
    private final float strokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置进度，超出 0~100 的值按边界处理
     */
    public void setProgress(int progress) {
        // Values are clamped to 0–100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 40 dp for wrap_content, caps it at an AT_MOST limit, and gives way to
        // an exact size.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(contentWidth, contentHeight);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2;
        float cy = getPaddingTop() + contentHeight / 2;
        // Half the stroke lies outside the path, so the stroke width is subtracted. With size 120
        // and stroke 9, the radius is 55.5 and the outer edge reaches exactly 60.
        float radius = (size - strokeWidth) / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setColor(BACKGROUND_COLOR);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        ringPaint.setColor(PROGRESS_COLOR);
        // Starts at -90 degrees, the 12 o'clock position, and sweeps clockwise by 360 × progress /
        // 100; at 46 percent that is 165.6 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, ringPaint);

        textPaint.setTextSize(size / 4);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Text size is a quarter of the diameter. Subtracting half of ascent + descent from the
        // center puts the glyphs' vertical middle on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
