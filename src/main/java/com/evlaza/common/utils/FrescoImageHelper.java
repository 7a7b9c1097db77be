/*
 * Static helpers around the Fresco pipeline: resource URIs, clearing memory caches, decoding local
 * files scaled to the screen, and loading a bitmap as a Flowable. loadBitmap defers to
 * fetchBitmap. If getCachedFile finds a file, fetchBitmap decodes it through decodeSampledBitmap;
 * otherwise it fetches the encoded bytes through the pipeline and decodes them on the shared
 * executor. The resample flag sets both the request's cache choice and the file cache that
 * getCachedFile searches, which keeps the two aligned.
 */
package com.evlaza.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.evlaza.common.utils.ui.ScreenUtils;

import org.apache.commons.io.IOUtils;

import java.io.File;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public final class FrescoImageHelper {

    /**
     * Runs the data source callbacks of every fetchBitmap call. It is built with at most three
     * threads, fewer on devices with fewer processors.
     */
    public static final DefaultExecutorSupplier executor =
            new DefaultExecutorSupplier(Math.min(3, Runtime.getRuntime().availableProcessors()));

    public static Uri resourceUri(int resId, String pkg) {
        return Uri.parse("res://" + pkg + "/" + resId);
    }

    public static void clearMemoryCache() {
        if (Fresco.hasBeenInitialized()) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            if (imagePipeline != null) {
                imagePipeline.clearMemoryCaches();
            }
        }
    }

    public static Bitmap decodeSampledBitmap(String src) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);

        // Calculate inSampleSize
        final int photoWidth = options.outWidth;
        final int photoHeight = options.outHeight;
        // Integer ratios of photo to screen size, one per axis. When both are at least 1 the
        // larger wins; otherwise decoding stays at full size. For example, 4000x3000 on a
        // 1080x1920 screen gives 3 and 1, so 3; 4000x1000 gives 3 and 0, so 1.
        int scaleFactor = 1;
        final int width = ScreenUtils.getScreenWidth();
        final int height = ScreenUtils.getScreenHeight();
        final int widthTarget = photoWidth / width;
        final int heightTarget = photoHeight / height;
        if (heightTarget > widthTarget && widthTarget >= 1) {
            scaleFactor = heightTarget;
        } else if (widthTarget >= heightTarget && heightTarget >= 1) {
            scaleFactor = widthTarget;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so a factor of 3 decodes at
        // half size.
        options.inSampleSize = scaleFactor;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return decodeFile(src, options);
    }

    public static Bitmap decodeFile(String src, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(src, opts);
    }

    public static Flowable<Bitmap> loadBitmap(Uri uri, boolean resample) {
        // Nothing runs until a subscriber arrives, and each subscriber starts its own fetch. DROP
        // discards emissions the subscriber has not requested.
        return Flowable.create(emitter -> fetchBitmap(uri, resample, emitter), BackpressureStrategy.DROP);
    }

    private static void fetchBitmap(Uri uri, boolean resample, FlowableEmitter<Bitmap> emitter) throws Exception {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setCacheChoice(resample ? ImageRequest.CacheChoice.SMALL : ImageRequest.CacheChoice.DEFAULT).build();
        File cachedFile = getCachedFile(request, resample);
        // The file is either a disk cache entry or the request's own source file. Either way it is
        // decoded locally with screen-based sampling, and the pipeline is not used.
        if (cachedFile.exists()) {
            emitter.onNext(decodeSampledBitmap(cachedFile.getAbsolutePath()));
            emitter.onComplete();
        } else {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<PooledByteBuffer>>
                    dataSource = imagePipeline.fetchEncodedImage(request, true);
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    // Intermediate results can arrive before the source finishes. Only the final
                    // result is decoded, and a missing result just ends this callback without
                    // emitting anything.
                    CloseableReference<PooledByteBuffer> ref = dataSource.isFinished() ? dataSource.getResult() : null;
                    if (null == ref) {
                        return;
                    }
                    PooledByteBufferInputStream stream = null;
                    try {
                        stream = new PooledByteBufferInputStream(ref.get());
                        emitter.onNext(BitmapFactory.decodeStream(stream));
                        emitter.onComplete();
                    } catch (Exception | OutOfMemoryError ex) {
                        emitter.onError(ex);
                    } finally {
                        // Releases the pooled buffer reference, the stream and the data source
                        // whether decoding succeeded or failed.
                        CloseableReference.closeSafely(ref);
                        IOUtils.closeQuietly(stream);
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    emitter.onError(new Throwable("onFailureImpl"));
                }
            }, executor.forBackgroundTasks());
        }
    }

    public static File getCachedFile(ImageRequest request, boolean resample) {
        FileCache fileCache;
        if (resample) {
            fileCache = ImagePipelineFactory.getInstance().getSmallImageFileCache();
        } else {
            fileCache = ImagePipelineFactory.getInstance().getMainFileCache();
        }
        final CacheKey cacheKey =
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, false);
        // Returns the disk cache's file when the encoded key is present. Otherwise it falls back
        // to the request's source file, which the caller then tests with exists().
        final File defaultFile = request.getSourceFile();
        return fileCache.hasKey(cacheKey) ?
                ((FileBinaryResource) (fileCache.getResource(cacheKey))).getFile() : defaultFile;
    }
}
