/*
 * Clips the image drawing to a rounded rectangle whose corner radius is set in dp through
 * setRoundValue; with a radius of 0 it draws as a plain ImageView.
 */
package com.tortelin.czeducation.customWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片，圆角大小用 setRoundValue 设置（dp）。
 */
public class RoundImageView extends ImageView {

    /**
     * Radius in px; 0 or less turns clipping off.
     */
    private float roundPx = 0;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圆角半径
     *
     * @param roundValue 圆角半径（dp）
     */
    public void setRoundValue(int roundValue) {
        // Example: 8 dp at density 2 gives 16 px; invalidate redraws with the new radius.
        roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundValue, getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundPx > 0) {
            // The path is rebuilt on each draw from the current size, so it follows resizes, and
            // save and restore confine the clip to this draw. Only onDraw is clipped, so a
            // background on the view keeps square corners.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, roundPx, roundPx, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
