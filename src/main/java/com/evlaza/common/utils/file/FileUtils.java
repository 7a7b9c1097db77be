package com.evlaza.common.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

public final class FileUtils {
    protected static Context appContext = null;

    /** 获取文件夹的直接子文件的 Comparator 类型, 根据名称排序*/
    public static Comparator<File> NAME_COMPARATOR = new Comparator<File>() {
        /** 不过滤格式的比较*/
        @Override
        public int compare(File file1, File file2) {
            // Lowercasing both names makes the order case-insensitive.
            return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
        }
    };
    /** 获取文件夹的直接子文件的 FileFilter 类型*/
    public static FileFilter FILE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String tmp = file.getName();
            // Only regular files, skipping hidden names that start with ".".
            return file.isFile() && !tmp.startsWith(".");
        }
    };
    /** 获取文件夹的直接子文件夹的 FileFilter 类型*/
    public static FileFilter DIR_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String tmp = file.getName();
            // Only directories, skipping hidden names that start with ".".
            return file.isDirectory() && !tmp.startsWith(".");
        }
    };

    /**
     * Blocks until the whole body is written to savePath. Returns the file, or null after any
     * IOException or an unsuccessful response status. Both streams are closed in finally either way. After an IOException, the file created at
     * savePath stays; after an unsuccessful status it is deleted.
     */
    public static File downloadFile(OkHttpClient httpClient, String url, String savePath) {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;

        Request request = new Request.Builder()
                .url(url)
                .build();

        try {
            File file = new File(savePath);
            file.createNewFile();

            // execute() is synchronous, so this must not run on the Android main thread.
            Response response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                file.delete();
                return null;
            }

            fileOutputStream = new FileOutputStream(file);
            inputStream = response.body().byteStream();

            IOUtils.copy(inputStream, fileOutputStream);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }

        return null;
    }
}
