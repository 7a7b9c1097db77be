/*
 * Extends Timber's debug tree so each log call also reaches a file. log pushes a LogEntry into a
 * serialized subject, and the pipeline started in the constructor formats and appends it on an io
 * scheduler thread, off the caller's thread. A new file first gets a device-info header. Before
 * each append, trimFile shrinks the file if the new line would take it past 10 MB. The file is
 * app_log_file.log when packageName equals the app's own package, otherwise packageName.log.
 */
package com.evlaza.common.utils.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;

import org.apache.commons.io.IOUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes each log call as one line to a per-package file in the app's external "EvlaZa" files
 * directory.
 */
public final class FileLogTree extends Timber.DebugTree {

    /**
     * SimpleDateFormat is not thread-safe; it is used only in formatEntry, which the observeOn
     * stream calls one item at a time.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Subject<LogEntry> entries;
    private final Context context;
    private final String packageName;

    public FileLogTree(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        // toSerialized lets log run from several threads at once while the subject still emits one
        // entry at a time, as RxJava requires.
        entries = PublishSubject.<LogEntry>create().toSerialized();
        startPipeline();
    }

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        super.log(level, tag, message, t);
        entries.onNext(new LogEntry(level, tag, message));
    }

    @SuppressLint("CheckResult")
    private void startPipeline() {
        // BUFFER holds entries in memory when disk writes lag, so bursts queue up instead of being
        // dropped; observeOn moves formatting and file work onto an io thread.
        entries.ofType(LogEntry.class)
               .toFlowable(BackpressureStrategy.BUFFER)
               .observeOn(Schedulers.io())
               .map(this::formatEntry)
               .doOnNext(this::appendLine)
               .onErrorReturn(FileLogTree::describeError)
               .subscribeOn(Schedulers.io())
               .subscribe(FileLogTree::acceptMessage, FileLogTree::handleError);
    }

    private static String describeError(Throwable throwable) throws Exception {
        return null;
    }

    private static void handleError(Throwable throwable) throws Exception {

    }

    private static void acceptMessage(String s) throws Exception {

    }

    /**
     * Example: pid 1234, level Log.WARN, tag "Net", message "timeout" gives "yyyy-MM-dd HH:mm:ss
     * 1234/<packageName> W/Net: timeout". The time is when the entry is formatted, not when log
     * was called.
     */
    private String formatEntry(LogEntry entry) {
        return new StringBuilder(dateFormat.format(new Date()))
                .append(' ')
                .append(android.os.Process.myPid())
                .append('/')
                .append(packageName)
                .append(' ')
                .append(priorityToPrefix(entry.getLevel()))
                .append(entry.getTag())
                .append(": ")
                .append(entry.getMessage())
                .toString();
    }

    /**
     * Log.VERBOSE, Log.ASSERT and any other unlisted level all fall to the default "V/".
     */
    private String priorityToPrefix(int level) {
        switch (level) {
            case Log.DEBUG:
                return "D/";
            case Log.ERROR:
                return "E/";
            case Log.INFO:
                return "I/";
            case Log.WARN:
                return "W/";
            default:
                return "V/";
        }
    }

    private void appendLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        String filepath;
        String fileName;
        if (TextUtils.equals(packageName, context.getPackageName())) {
            fileName = "app_log_file.log";
        } else {
            fileName = packageName + ".log";
        }
        // getExternalFilesDir creates the "EvlaZa" directory when it can, so only the file itself
        // has to be created below.
        filepath = context.getExternalFilesDir("EvlaZa") + File.separator + fileName;
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        File file;
        BufferedWriter writer = null;
        try {
            file = new File(filepath);
            // The header is written only when this call creates the file, so it always opens the
            // file. If createNewFile returns false, the line is not written.
            if (!file.exists()) {
                boolean ok = file.createNewFile();
                if (!ok) {
                    return;
                }
                writeDeviceInfo(file);
            }

            trimFile(file, line.length());
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            writer.append(line);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * RandomAccessFile.readLine turns each byte into one char. Re-encoding those chars as
     * ISO-8859-1 restores the original bytes, which are then read as UTF-8, so bytes C3 A9 become
     * "é".
     */
    private static String decodeLine(String raw) throws IOException {
        return raw == null ? null : new String(raw.getBytes("ISO-8859-1"), "UTF-8");
    }

    private void writeDeviceInfo(File file) {
        BufferedWriter writer = null;
        try {
            String message = "DeviceInfo : " + Build.BRAND + "; " + Build.MODEL + "; android " + Build.VERSION.RELEASE + "; " + "\n";
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            writer.append(message);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    // Once the file would pass 10 MB, keeps its first line and its second half.
    private void trimFile(File file, long lineSize) {
        if (file.length() + lineSize > 1024 * 1024 * 10) {
            BufferedWriter writer = null;
            RandomAccessFile erf = null;
            try {
                erf = new RandomAccessFile(file, "rw");
                // Reads the first line, which is the device-info header in files this class
                // created, before jumping ahead.
                String line = decodeLine(erf.readLine());
                erf.seek(file.length() / 2);
                List<String> lines = new ArrayList<>();
                lines.add(line);
                while ((line = erf.readLine()) != null) {
                    lines.add(decodeLine(line));
                }
                // append is false, so the file is truncated and replaced by the kept lines. The
                // null separator makes IOUtils end each line with the platform line separator.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
                IOUtils.writeLines(lines, null, writer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(writer);
                if (erf != null) {
                    try {
                        erf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
