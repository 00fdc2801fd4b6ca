/*
 * Draws the image clipped to a circle centred in the view, with its diameter equal to the shorter
 * side. For a 100×60 view the radius is 30 and the centre is (50, 30), so the left and right
 * strips stay undrawn.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：按控件宽高中较小的一边裁成圆形显示
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across draws so onDraw does not allocate a new object.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            // With no size yet there is nothing to clip, so the normal drawing runs.
            super.onDraw(canvas);
            return;
        }
        float radius = Math.min(width, height) / 2f;
        // Without reset, each draw would add another circle to the same path.
        clipPath.reset();
        clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        // save and restore keep the circular clip from affecting whatever draws on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
