/*
 * Measures and clears the app's cache storage: the internal cache directory, the app_webview
 * directory beside it, and the external cache directory when external storage is mounted. Paths
 * come from StoragePaths, whose getters create missing directories, so even measuring can create
 * empty folders. clearCache and getCacheSize walk the same three locations, with deleteRecursively
 * and getDirSize doing the recursive work. clearWebViewCache works separately through a
 * short-lived WebView rather than by deleting files.
 */
package com.evlaza.common.utils.file;

import android.content.Context;
import android.support.annotation.UiThread;
import android.text.format.Formatter;
import android.webkit.WebView;

import java.io.File;

/**
 * 应用程序缓存管理工具类
 */
public final class CacheUtils {

    /**
     * 删除缓存：包括 com.xxx.xxx/cache, webview 缓存, external中的cache目录中的缓存
     */
    public static boolean clearCache(Context context) {

        File appCacheDir =
                new File(StoragePaths.getCachePath(context, ""));
        // deleteRecursively also removes the directory itself, so the cache root is gone until the
        // next StoragePaths.getCachePath call recreates it.
        if (appCacheDir.isDirectory())
            deleteRecursively(appCacheDir);

        // app_webview sits in the app's data directory, the parent of getCacheDir, not inside the
        // cache folder, so it needs its own path.
        deleteWebViewDir(context);

        if (StoragePaths.isExternalStorageMounted()) {
            File externalCache = new File(StoragePaths.getExternalCachePath
                    (context, ""));
            if (externalCache.isDirectory())
                deleteRecursively(externalCache);
        }
        // The result is true whatever happened, because the outcomes of the individual deletions
        // are not checked.
        return true;
    }

    private static void deleteWebViewDir(Context context) {
        File dir = new File(context.getCacheDir().getParent() + "/app_webview");
        if (dir.exists() && dir.isDirectory())
            deleteRecursively(dir);
    }

    /**
     * A WebView must be created on the UI thread. clearCache(false) clears only the in-memory
     * cache, and the view is destroyed right after.
     */
    @UiThread
    public static void clearWebViewCache(Context context) {
        WebView videoWebView = new WebView(context);
        videoWebView.clearCache(false);
        videoWebView.destroy();

    }

    /**
     * Get cache size
     *
     * @param context Application context
     * @return cache size
     */
    public static long getCacheSize(Context context) {
        long fileSize = getAppCacheSize(context);
        fileSize += getWebViewCacheSize(context);
        // The external cache is counted under the same mount condition that clearCache uses.
        if (StoragePaths.isExternalStorageMounted()) {
            fileSize += getDirSize(new File(StoragePaths.getExternalCachePath(context, "")
            ));
        }
        return fileSize;
    }

    private static long getWebViewCacheSize(Context context) {
        long size = 0;
        File dir = new File(context.getCacheDir().getParent() + "/app_webview");
        if (dir.exists() && dir.isDirectory()) {
            try {
                size = getDirSize(dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    private static long getAppCacheSize(Context context) {
        long size = 0;
        try {
            File dir = new File(StoragePaths.getCachePath(context, ""));
            if (dir.isDirectory()) {
                size = getDirSize(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            // Example: a directory holding a 10-byte file and a subfolder with a 5-byte file sums
            // to 15. If listFiles returns null, the exception is caught and the total so far is
            // returned.
            for (int i = 0; i < files.length; i++) {
                // 如果下面还有文件夹
                if (files[i].isDirectory()) {
                    size = size + getDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatSize(Context context, long size) {
        // Zero gets the fixed label "0M" instead of Formatter's output.
        if (size == 0)
            return "0M";
        return Formatter.formatFileSize(context, size);
    }

    public static boolean deleteRecursively(File dir) {
        // Children are deleted before their directory, since File.delete fails on a non-empty
        // directory. The first failed deletion stops the walk and returns false, leaving the rest
        // in place. A path that doesn't exist returns false.
        if (dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (String aChildren : children) {
                    boolean success = deleteRecursively(new File(dir, aChildren));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        }
        return false;
    }
}
