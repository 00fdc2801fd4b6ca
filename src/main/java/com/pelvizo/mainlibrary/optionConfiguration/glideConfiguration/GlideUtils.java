/*
 * Loads images into ImageViews with Glide in three styles: plain with a gray placeholder, circular
 * avatars with a default icon, and blurred. Each public show method starts a request from a URL
 * string or a resource id and hands it to a private helper, which sets placeholders and
 * transformations and calls into(). The blur comes from the nested BlurTransformation. It scales
 * the bitmap down by sampling, then runs three rounds of a horizontal and a vertical box blur over
 * its pixel array, which approximates a Gaussian blur.
 */
package com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.tortelin.czeducation.R;

/**
 * 图片加载（Glide）：普通显示、圆形显示（头像）、高斯模糊显示（背景）。
 * 图片地址可以是网络地址，也可以是本地资源 id。
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 显示图片，加载中和加载失败时显示灰色底
     */
    public static void show(Context context, String url, ImageView imageView) {
        normal(context, Glide.with(context).load(url), imageView);
    }

    public static void show(Context context, int resId, ImageView imageView) {
        normal(context, Glide.with(context).load(resId), imageView);
    }

    /**
     * 显示圆形图片（头像），加载中和加载失败时显示默认头像
     */
    public static void showCircle(Context context, String url, ImageView imageView) {
        circle(context, Glide.with(context).load(url), imageView);
    }

    public static void showCircle(Context context, int resId, ImageView imageView) {
        circle(context, Glide.with(context).load(resId), imageView);
    }

    /**
     * 显示高斯模糊后的图片
     *
     * @param radius   模糊半径（像素，按缩小后的图计算）
     * @param sampling 先把图片缩小为 1/sampling 再模糊
     */
    public static void showGaussianBlur(Context context, String url, ImageView imageView, int radius, int sampling) {
        blur(context, Glide.with(context).load(url), imageView, radius, sampling);
    }

    public static void showGaussianBlur(Context context, int resId, ImageView imageView, int radius, int sampling) {
        blur(context, Glide.with(context).load(resId), imageView, radius, sampling);
    }

    private static <T> void normal(Context context, DrawableRequestBuilder<T> request, ImageView imageView) {
        // One ColorDrawable serves as both the placeholder and the error image, so a failed load
        // keeps the gray background.
        ColorDrawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.gray_background));
        request = request.placeholder(placeholder).error(placeholder);
        // PhotoView 需要拿到最终的图片来计算缩放，不做渐变动画
        if (imageView instanceof PhotoView) {
            request = request.dontAnimate();
        }
        request.into(imageView);
    }

    private static <T> void circle(Context context, DrawableRequestBuilder<T> request, ImageView imageView) {
        // The default user icon stands in while loading and after a failure, and GlideCircle crops
        // only the loaded image.
        request.placeholder(R.mipmap.default_user_icon)
                .error(R.mipmap.default_user_icon)
                .bitmapTransform(new GlideCircle(context))
                .into(imageView);
    }

    private static <T> void blur(Context context, DrawableRequestBuilder<T> request, ImageView imageView, int radius, int sampling) {
        // No placeholder or error image is set for blurred images.
        request.bitmapTransform(new BlurTransformation(context, radius, sampling))
                .into(imageView);
    }

    /**
     * 高斯模糊：缩小后做三次盒式模糊（近似高斯模糊）
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Radius and sampling are stored because getId builds the cache key from them.
         */
        private final int radius;
        private final int sampling;

        BlurTransformation(Context context, int radius, int sampling) {
            super(context);
            // Both values are raised to at least 1, so zero or negative input still gives a
            // 1-pixel blur and sampling never divides by zero.
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Size of the reduced bitmap, floored at 1 pixel, e.g. a 1080x720 image with sampling
            // 4 gives 270x180.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);

            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/sampling draws the whole source into the reduced bitmap, and
            // the bitmap filter flag smooths the downscale.
            canvas.scale(1f / sampling, 1f / sampling);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(toTransform, 0, 0, paint);

            // Pixels are copied into an int array once and written back after all passes, which
            // avoids a Bitmap call per pixel.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each round blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after three rounds the result is in pixels again.
            for (int i = 0; i < 3; i++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * 一个方向上的盒式模糊：src 的每行（horizontal）或每列取 2*r+1 个像素的平均值写入 dst
         */
        private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
            // lines is the number of rows for a horizontal pass or columns for a vertical one;
            // length is the number of pixels along each line.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            // Number of pixels averaged, e.g. r 2 averages 5 pixels.
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                // Sums the first window, centered on position 0. Positions before the start clamp
                // to the edge pixel, so edge colors count more than once.
                int a = 0, red = 0, green = 0, blue = 0;
                for (int i = -r; i <= r; i++) {
                    int c = src[index(line, clamp(i, length), width, horizontal)];
                    // The unsigned shift keeps alpha positive, so an alpha of 0xFF adds 255 rather
                    // than a negative value.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                // Sliding window: after the average for i is written, the pixel at i-r leaves the
                // sum and the one at i+r+1 enters, so each output costs the same whatever r is.
                // E.g. with r 1 and i 0, position 0 (clamped from -1) leaves and position 2
                // enters.
                for (int i = 0; i < length; i++) {
                    // Integer division truncates each channel average, so values can drop by up to
                    // one step per pass.
                    dst[index(line, i, width, horizontal)] =
                            ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                    int out = src[index(line, clamp(i - r, length), width, horizontal)];
                    int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                    a += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                    green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                    blue += (in & 0xff) - (out & 0xff);
                }
            }
        }

        private static int clamp(int i, int length) {
            // Clamps a position into 0..length-1, e.g. -2 gives 0 and length+1 gives length-1.
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        private static int index(int line, int i, int width, boolean horizontal) {
            // Maps (line, position) into the row-major array: line is a row for horizontal passes
            // and a column for vertical ones, and width is the row stride in both cases.
            return horizontal ? line * width + i : i * width + line;
        }

        @Override
        public String getId() {
            // The id includes radius and sampling, so Glide caches differently blurred versions of
            // the same image separately.
            return "GlideUtils.BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
        }
    }
}
