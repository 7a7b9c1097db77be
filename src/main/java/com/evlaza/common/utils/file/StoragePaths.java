/*
 * Builds absolute paths under the app's internal and external storage areas. Each getter joins a
 * base directory with a sub-folder name, creates the folder with mkdirs if it is missing, and
 * returns the absolute path whether or not the creation succeeded. The external getters fall back
 * to the matching internal directory when the system returns null for external storage.
 */
package com.evlaza.common.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * SD卡或内部存储的基本文件路径
 */
public final class StoragePaths {

    /**
     * 判断是否挂载了SD卡，外部存储卡
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount reports a different state and yields
        // false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /*getExternalFilesDir:
     * SD卡：/mnt/sdcard/Android/data/包名/files/目录名
     * 手机：/data/data/包名/files/目录名
     * with one arg
     * */
    public static String getExternalFilesPath(Context context, String folderName) {
        File file = context.getExternalFilesDir(null);
        String path;
        // getExternalFilesDir returns null when shared storage is unavailable, so the path falls
        // back to the internal files directory.
        if (file == null) {
            file = context.getFilesDir();
        }
        path = file.getAbsolutePath();

        // An empty folderName leaves a trailing separator that File normalises away, giving the
        // base directory itself. CacheUtils relies on this when it passes "".
        file = new File(path + File.separator + folderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 得到外部卡缓存路径
     * 例如 ：sdcard/android/data/packagename/cache/xx
     */
    public static String getExternalCachePath(Context context, String subPath) {
        File file = context.getExternalCacheDir();
        String path;
        // This is the same null fallback as above, here to the internal cache directory.
        if (file == null) {
            file = context.getCacheDir();
        }
        path = file.getAbsolutePath();
        file = new File(path + File.separator + subPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /*
     * NOTE getCacheDir: - app的内部缓存目录 （data/data/packagename/cache/xx）
    */
    public static String getCachePath(Context context, String subPath) {
        String path = context.getCacheDir().getAbsolutePath();
        File file = new File(path + File.separator + subPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /*
     * getFilesDir: app的内部存储目录
     * return: /data/data/包名/files/目录名
     */
    public static String getFilesPath(Context context, String subPath) {
        String path = context.getFilesDir().getAbsolutePath();
        File file = new File(path + File.separator + subPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getDownloadsDir() {
//      getExternalStoragePublicDirectory:
//      * SDCARD/Downloads : 参数为Environment.DIRECTORY_DOWNLOADS
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // This getter has no internal fallback: it always points at the public Downloads directory
        // on shared storage, and the mkdirs result is ignored.
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }
}
