/*
 * Supplies Fresco's memory cache limits. The constructor works out the byte budget once from the
 * device's memory class, and each get() builds a new MemoryCacheParams from that budget plus entry
 * and eviction-queue limits that depend on the Android release.
 */
package com.evlaza.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private int maxCacheSize;

    @Override
    public MemoryCacheParams get() {
        return createParams();
    }

    public MemoryCacheParamsSupplier(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        maxCacheSize = computeMaxCacheSize(manager);
    }

    /**
     * The arguments are total bytes, entry count, eviction queue bytes, eviction queue entries and
     * the per-entry byte cap. Before Lollipop the eviction queue is unbounded and 128 items are
     * allowed instead of 100.
     */
    public MemoryCacheParams createParams() {
        int MAX_CACHED_ITEMS = 100;
        final int MAX_EVICTION_QUEUE_SIZE;
        final int MAX_CACHE_EVICTION_SIZE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MAX_EVICTION_QUEUE_SIZE = 50;
            MAX_CACHE_EVICTION_SIZE = 20 * 1024 * 1024;
        } else {
            MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
            MAX_CACHE_EVICTION_SIZE = Integer.MAX_VALUE;
            MAX_CACHED_ITEMS = 128;
        }

        return new MemoryCacheParams(maxCacheSize, MAX_CACHED_ITEMS,
                MAX_CACHE_EVICTION_SIZE,
                MAX_EVICTION_QUEUE_SIZE,
                Integer.MAX_VALUE);
    }


    private int computeMaxCacheSize(ActivityManager manager) {
        // getMemoryClass is in megabytes. For example, a class of 48 gives 50331648 bytes, which
        // is below 64 MB, so the result is 11.5 MB. A class of 256 after Gingerbread gives a fifth
        // of 256 MB: 53687091 bytes.
        final int memoryClass = manager.getMemoryClass();
        final int maxMemory = Math.min(memoryClass * 1024 * 1024, Integer.MAX_VALUE);

        if (maxMemory < 32 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            return 11 * 1024 * 1024 + 512 * 1024;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                return 8 * 1024 * 1024;
            } else {
                return maxMemory / 5;
            }
        }
    }
}
