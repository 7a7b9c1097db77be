/*
 * Stand-in for the native log uploader (libpslog), which cannot be loaded here. The vendor's log
 * server cannot be reached, so an upload fails (result -1); deleting removes the log files of the
 * log directory and reports how many it removed.
 */
package com.ixnefen.psloglib;

import java.io.File;

public class PSLogManager {
    public interface LogManagerCallback {
        void onUploadResult(int result);

        void onCleanResult(int result);
    }

    private final String logDir;
    private final LogManagerCallback callback;

    public PSLogManager(String logDir, LogManagerCallback callback) {
        this.logDir = logDir;
        this.callback = callback;
    }

    public void uploadLogs(String appId, String deviceTag, String userTag, int ndSelect, int days) {
        new Thread(() -> callback.onUploadResult(-1), "PSLogUpload").start();
    }

    public void deleteLogs(String appId) {
        new Thread(() -> {
            int removed = 0;
            File[] files = logDir == null ? null : new File(logDir).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".log") && file.delete()) {
                        removed++;
                    }
                }
            }
            callback.onCleanResult(removed);
        }, "PSLogClean").start();
    }
}
