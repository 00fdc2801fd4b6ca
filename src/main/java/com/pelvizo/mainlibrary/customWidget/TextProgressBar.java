/*
 * Draws a percentage label over a horizontal progress bar, centred both ways, after the bar itself
 * has been drawn. The one- and two-argument constructors pass the platform's horizontal progress
 * bar style. The text paint is set up once, in dark grey at 12sp.
 */
package com.pelvizo.mainlibrary.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 水平进度条，进度条中间显示百分比文字（如 "60%"）。
 */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * 当前进度的百分比文字
     */
    private String getProgressText() {
        int max = getMax();
        // Rounds to the nearest whole percent, so progress 1 of max 3 gives "33%". A max of zero
        // or less shows 0% instead of dividing by it.
        int percent = max > 0 ? Math.round(getProgress() * 100f / max) : 0;
        return percent + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Offsetting by the measured bounds centres the glyphs themselves rather than the drawing
        // origin. drawText takes a baseline position, so y is moved by the bounds' vertical
        // centre, which is negative for text that sits above the baseline.
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        float y = getHeight() / 2f - textBounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }
}
