/*
 * Fresco postprocessor that crops an image to a pointy-top hexagon and outlines it with a 2dp
 * white stroke. process draws a filled white hexagon from the inner drawable, then paints the
 * source over it with SRC_IN so only pixels inside the shape survive, then strokes the same path
 * with the shared paint. getPostprocessorCacheKey ties the cached result to the key given to the
 * constructor.
 */
package com.braletor.joy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evlaza.common.utils.ui.ScreenUtils;

/**
 * 六角形图片后处理器
 */
public final class HexagonPostprocessor extends com.facebook.imagepipeline.request.BasePostprocessor {
    private String cacheKey;
    private Paint paint;

    public HexagonPostprocessor(String cacheKey) {
        this.cacheKey = cacheKey;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE); // 线
        paint.setStrokeWidth(ScreenUtils.dpToPx(2));
        paint.setColor(Color.WHITE);
    }

    @Override
    public com.facebook.cache.common.CacheKey getPostprocessorCacheKey() {
        // Concatenating with an empty string turns a null key into the text "null" instead of
        // passing null.
        return new com.facebook.cache.common.SimpleCacheKey(cacheKey + "");
    }

    @Override
    public com.facebook.common.references.CloseableReference<Bitmap> process(Bitmap sourceBitmap, com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory bitmapFactory) {

        final com.facebook.common.references.CloseableReference<Bitmap> destBitmap = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        try {
            Bitmap destBitmapInternal = destBitmap.get();
            Canvas canvas = new Canvas(destBitmapInternal);

            // The radius is half the width and also sets the height of the shape; for a 200 px
            // wide image, r = 100 and the vertices are (100,0), (186.6,50), (186.6,150),
            // (100,200), (13.4,150) and (13.4,50).
            int radius = sourceBitmap.getWidth() / 2;
            Drawable avatar = new HexagonDrawable(radius);
            avatar.setBounds(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            avatar.draw(canvas);

            // SRC_IN keeps the source only where the hexagon already has pixels, leaving the
            // corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);

            // 边框
            Path path = new Path();
            path.moveTo(radius, 0);
            for (int i = 0; i < 6; i++) {
                path.lineTo((float) (radius + radius * Math.sin(i * (Math.PI / 3.0))),
                        (float) (radius - radius * Math.cos(i * (Math.PI / 3.0))));
            }
            path.close();

            // The shared paint keeps its state between calls, so the mode is reset here before the
            // outline is stroked normally.
            paint.setXfermode(null);
            canvas.drawPath(path, paint);

            // The clone is what the caller receives; the finally block closes only this method's
            // own reference, so the bitmap stays alive through the clone.
            return com.facebook.common.references.CloseableReference.cloneOrNull(destBitmap);
        } finally {
            com.facebook.common.references.CloseableReference.closeSafely(destBitmap);
        }
    }

    private static final class HexagonDrawable extends Drawable {

        private int radius;
        private Paint paint;

        private HexagonDrawable(int radius) {
            this.radius = radius;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL); // 填充
            paint.setColor(Color.WHITE);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Path path = new Path();
            path.moveTo(radius, 0);
            for (int i = 0; i < 6; i++) {
                path.lineTo((float) (radius + radius * Math.sin(i * (Math.PI / 3.0))),
                        (float) (radius - radius * Math.cos(i * (Math.PI / 3.0))));
            }
            path.close();

            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
