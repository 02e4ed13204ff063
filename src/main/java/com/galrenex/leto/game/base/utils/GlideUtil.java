/*
 * Fetches an image URL directly with a plain stream, with no cache. The image is decoded and
 * reshaped by one of three transforms on a shared pool, then the result is posted to the main
 * thread. The view's tag holds the URL it last asked for, so a slow older load never overwrites a
 * newer one.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galrenex.leto.game.base.trace.LetoTrace;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image URL into an ImageView: the bitmap is fetched and shaped on a background thread and
 * set on the main thread, unless the view was given another URL in the meantime.
 */
public class GlideUtil {
    private static final String TAG = GlideUtil.class.getSimpleName();
    /**
     * Three worker threads are shared by all loads, and further loads wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Runs on a worker thread, never on the main thread.
     */
    private interface Transform {
        Bitmap apply(Bitmap src);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radius) {
        // A placeholder of 0 means none.
        loadRoundedCorner(context, url, imageView, radius, 0);
    }

    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // All four corners are rounded.
        loadRoundedCorner(context, url, imageView, radius, placeholder, true, true, true, true);
    }

    /**
     * Only the corners whose flag is true are rounded, radius in dp.
     */
    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radius, int placeholder,
                                         boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Converted to px before the worker thread starts. For example, 8dp at density 3 gives 24
        // px.
        float r = DensityUtil.dip2px(context, radius);
        load(imageView, url, placeholder, src -> roundCorners(src, r, leftTop, rightTop, leftBottom, rightBottom));
    }

    /**
     * Shrinks the picture by sampling, then box-blurs it with the given radius in pixels.
     */
    public static void loadBlur(Context context, String url, ImageView imageView, int radius, int sampling) {
        // The radius counts pixels of the shrunk bitmap. sampling must be at least 1; with 0 the
        // division throws, and the load is only logged.
        load(imageView, url, 0, src -> blur(src, radius, sampling));
    }

    public static void loadCircleWithBorder(Context context, String url, ImageView imageView, int borderWidth, int borderColor) {
        load(imageView, url, 0, src -> circle(src, borderWidth, borderColor));
    }

    private static void load(ImageView imageView, String url, int placeholder, Transform transform) {
        // Set before any early return. A later call on the same view changes the tag, so this
        // load's result is dropped.
        imageView.setTag(url);
        if (placeholder != 0) {
            // With no placeholder, the view keeps whatever image it had.
            imageView.setImageResource(placeholder);
        }
        // An empty URL still replaces the tag, so any pending load for this view is discarded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap src = BitmapFactory.decodeStream(in);
                // A stream that is not an image decodes to null, and the view is left unchanged.
                if (src == null) {
                    return;
                }
                Bitmap out = transform.apply(src);
                // Views may only be touched on the main thread.
                MainHandler.runOnUIThread(() -> {
                    // Skips the result if the view was given another URL while this one loaded.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(out);
                    }
                });
            } catch (Exception e) {
                // Network, decode and transform failures are only logged, and the placeholder
                // stays.
                LetoTrace.w(TAG, "load " + url + " failed: " + e.getMessage());
            }
        });
    }

    private static Bitmap roundCorners(Bitmap src, float r, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels, so any shape drawn within w×h shows the picture unscaled.
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Rounds all four corners first.
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // the corners that stay square are painted over with the plain picture
        if (!leftTop) canvas.drawRect(0, 0, r, r, paint);
        // Uses the same shader, so this r×r patch brings back the picture's own pixels. For
        // example, with w=100 and r=24 it covers x from 76 to 100.
        if (!rightTop) canvas.drawRect(w - r, 0, w, r, paint);
        if (!leftBottom) canvas.drawRect(0, h - r, r, h, paint);
        if (!rightBottom) canvas.drawRect(w - r, h - r, w, h, paint);
        return out;
    }

    private static Bitmap circle(Bitmap src, int borderWidth, int borderColor) {
        // The shader starts at the origin, so a 200×100 picture keeps its left 100×100 square.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float half = size / 2f;
        canvas.drawCircle(half, half, half, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // border inside. For example, size 100 and border 4 give radius 48, and the stroke covers
        // 46 to 50.
        canvas.drawCircle(half, half, half - borderWidth / 2f, border);
        return out;
    }

    private static Bitmap blur(Bitmap src, int radius, int sampling) {
        // For example, 400×300 with sampling 4 gives 100×75. The max keeps tiny images at least 1
        // pixel wide.
        int w = Math.max(1, src.getWidth() / sampling);
        int h = Math.max(1, src.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Horizontal pass: w pixels per row, h rows, rows w apart.
        boxBlur(pixels, tmp, w, h, radius, 1, w);
        // Vertical pass: h pixels per column, w columns, neighbours w apart. It writes back into
        // pixels, and the two one-way passes together give a square blur.
        boxBlur(tmp, pixels, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its neighbours along one direction: len pixels per line, step
     * between them, lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so near a border fewer pixels are averaged.
                // For example, radius 2 at i=0 averages 3 pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[line * lineStep + k * step];
                    // >>> shifts in zeros, so the alpha comes out as 0 to 255 instead of going
                    // negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds each channel's average down.
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
