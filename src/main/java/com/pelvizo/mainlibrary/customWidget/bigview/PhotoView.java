/*
 * Shows an image that, once enabled, can be pinch-zoomed, double-tap zoomed and dragged by driving
 * the ImageView matrix. The drawn matrix is baseMatrix, which fits the drawable centred inside the
 * padded area, followed by suppMatrix, which holds the user's zoom and pan. Gesture callbacks
 * change suppMatrix and then checkBoundsAndApply re-centres or clamps the image before pushing the
 * combined matrix. animaFrom stores an Info and runs the zoom-in animation only once the drawable
 * has a size and the view has been laid out. Until then, setImageDrawable and onLayout retry it.
 */
package com.pelvizo.mainlibrary.customWidget.bigview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 可缩放查看的图片控件。
 * <ul>
 * <li>默认和普通 ImageView 一样显示；调用 {@link #enable()} 后可双指缩放、双击放大/还原、放大后拖动，
 * 单击触发 OnClickListener。</li>
 * <li>{@link #getInfo()} 取得控件和图片在屏幕上的位置，{@link #animaFrom(Info)} 从该位置放大到本控件（小图进大图的动画）。</li>
 * </ul>
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final int ANIMA_DURATION = 300;

    private boolean isEnable = false;

    /**
     * 图片适应控件（居中完整显示）的矩阵
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 用户缩放、拖动的矩阵
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix returned by getCurrentMatrix. It is overwritten on every call.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rect for mapping the drawable's bounds; getDisplayRect(Matrix) returns a copy of it.
     */
    private final RectF tempRect = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /**
     * 等图片和尺寸都就绪后再执行的动画
     */
    private Info pendingInfo;
    private ValueAnimator animator;
    /**
     * Clip in view coordinates, set only while the entry animation runs; null means the image is
     * drawn unclipped.
     */
    private RectF clipRect;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors(context);
    }

    private void initDetectors(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Caps the zoom at MAX_SCALE. At scale 2.5 with a pinch factor of 1.5, the factor
                // becomes 1.2 and the scale ends at exactly 3.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBoundsAndApply();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // 缩得比原图小时还原
                if (getScale() < 1f) {
                    suppMatrix.reset();
                    checkBoundsAndApply();
                }
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is needed for the detector to go on reporting the
                // scroll and tap events that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps go to the view's click listener, because onTouchEvent consumes every
                // event itself while enabled.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: a zoomed image returns to the fitted size, otherwise it zooms
                // to 2x around the tapped point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                checkBoundsAndApply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the image with the finger. At scale 1 or less, a drag
                    // moves nothing and returns false.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkBoundsAndApply();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 开启缩放手势
     */
    public void enable() {
        isEnable = true;
        // MATRIX scale type is what lets setImageMatrix take effect. The base matrix is computed
        // now in case the view and drawable are already sized.
        setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /**
     * 关闭缩放手势并还原
     */
    public void disable() {
        isEnable = false;
        suppMatrix.reset();
        // With FIT_CENTER the ImageView computes its own matrix, so the stored matrices no longer
        // affect drawing.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 控件和图片当前在屏幕上的位置
     */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF widgetRect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        // Falls back to the whole widget when there is no drawable with a size, then moves the
        // rect into screen coordinates.
        RectF imageRect = getDisplayRect();
        if (imageRect == null) {
            imageRect = new RectF(0, 0, getWidth(), getHeight());
        }
        imageRect.offset(location[0], location[1]);
        return new Info(widgetRect, imageRect);
    }

    /**
     * 从 info 描述的位置（一般是列表中的小图）放大到本控件。
     * 图片还没加载或控件还没测量时，等就绪后再开始。
     */
    public void animaFrom(Info info) {
        if (info == null) {
            return;
        }
        // The request is kept until it can run. A later call replaces an earlier request that has
        // not started yet.
        pendingInfo = info;
        if (!isEnable) {
            enable();
        }
        startPendingAnimation();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isEnable) {
            updateBaseMatrix();
            // A new drawable changes the fit, and it may also be the last thing a pending
            // animation was waiting for.
            startPendingAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isEnable) {
            // The fit is recomputed only when the bounds changed, but a pending animation is
            // retried on every layout.
            if (changed) {
                updateBaseMatrix();
            }
            startPendingAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // Touches are swallowed while the entry animation runs, so gestures cannot compete with
        // its matrix updates.
        if (animator != null && animator.isRunning()) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大后拖动图片时，不让外层（如 ViewPager）拦截
        ViewParent parent = getParent();
        if (parent != null) {
            // Parents may intercept only when the image is at fitted scale or smaller and a single
            // finger is down, which lets an outer pager swipe between images.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(clipRect);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    private boolean hasImageSize() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
    }

    private void startPendingAnimation() {
        // Does nothing unless there is a request, a drawable with a positive size, and a laid-out
        // view. The callers retry later.
        if (pendingInfo == null || !hasImageSize() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final Info info = pendingInfo;
        // The request is cleared before starting, so later layouts or image changes do not start
        // the animation again.
        pendingInfo = null;
        updateBaseMatrix();

        int[] location = new int[2];
        getLocationOnScreen(location);
        final RectF fromImage = info.getImageRect();
        // Turns the stored screen rectangles into this view's coordinates by subtracting the
        // view's own screen position.
        fromImage.offset(-location[0], -location[1]);
        final RectF fromClip = info.getWidgetRect();
        fromClip.offset(-location[0], -location[1]);

        // The target is the drawable's rect under the fit matrix alone, which is where the image
        // rests when the animation ends.
        final RectF baseRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        baseMatrix.mapRect(baseRect);
        final RectF toClip = new RectF(0, 0, getWidth(), getHeight());
        // A zero-width source or target rect makes the scale meaningless, so the animation is
        // dropped.
        if (baseRect.width() <= 0 || fromImage.width() <= 0) {
            return;
        }

        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float left = lerp(fromImage.left, baseRect.left, t);
                float top = lerp(fromImage.top, baseRect.top, t);
                float width = lerp(fromImage.width(), baseRect.width(), t);
                // suppMatrix is applied after baseMatrix, so this scale is relative to the fitted
                // size, and the translate moves the fitted rect's corner to the interpolated left
                // and top. A fitted rect 1000 wide that starts as a 200-wide thumbnail gives a
                // scale of 0.2 at t = 0.
                float scale = width / baseRect.width();
                suppMatrix.setScale(scale, scale);
                suppMatrix.postTranslate(left - baseRect.left * scale, top - baseRect.top * scale);
                clipRect = new RectF(lerp(fromClip.left, toClip.left, t), lerp(fromClip.top, toClip.top, t),
                        lerp(fromClip.right, toClip.right, t), lerp(fromClip.bottom, toClip.bottom, t));
                // At the end the user matrix and the clip are cleared, so the image rests exactly
                // at the fitted position.
                if (t >= 1f) {
                    suppMatrix.reset();
                    clipRect = null;
                }
                applyMatrix();
            }
        });
        animator.start();
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    /**
     * 按 FIT_CENTER 的方式计算图片适应控件的矩阵
     */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        // Without a sized drawable or a laid-out view the base matrix stays identity, and it is
        // still applied so the view redraws.
        if (!hasImageSize() || getWidth() == 0 || getHeight() == 0) {
            applyMatrix();
            return;
        }
        // Uses the padded content area, because ImageView applies the padding itself when drawing.
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float getScale() {
        // Reads only the X scale of the user matrix. That equals the zoom factor because every
        // change to suppMatrix uses equal X and Y scales and no rotation.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片比控件小时居中，比控件大时不留空白
     */
    private void checkBoundsAndApply() {
        // On each axis, an image no larger than the view is centred, and a larger one is pulled
        // back only if one of its edges has moved inside, so no blank gap shows. With a view
        // height of 800 and an image 600 high whose top is at 50, dy = 100 - 50 = 50, which moves
        // the top to 100.
        RectF rect = getDisplayRect(getCurrentMatrix());
        if (rect != null) {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private Matrix getCurrentMatrix() {
        drawMatrix.set(baseMatrix);
        // The order matters: the fit is applied first and the user's zoom and pan after it.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        // The matrix is pushed only when enabled, because without MATRIX scale type it is not
        // used. invalidate always runs, so a changed clip is redrawn.
        if (isEnable) {
            setImageMatrix(getCurrentMatrix());
        }
        invalidate();
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        // Returns null when there is no drawable with a positive size.
        if (!hasImageSize()) {
            return null;
        }
        tempRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(tempRect);
        return new RectF(tempRect);
    }

    /**
     * 图片在控件中的显示区域（控件坐标，含内边距）
     */
    private RectF getDisplayRect() {
        // FIT_XY stretches the image over the padded area, so that area itself is the display
        // rect.
        if (getScaleType() == ScaleType.FIT_XY && getDrawable() != null) {
            return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        RectF rect = getDisplayRect(getImageMatrix());
        if (rect != null) {
            // The image matrix works in content coordinates, so the padding is added to get view
            // coordinates.
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }
}
