/*
 * Carries one log call's level, tag and message from FileLogTree.log to the pipeline that formats
 * and writes it; the values are set only in the constructor.
 */
package com.evlaza.common.utils.log;

class LogEntry {

    private int level;

    private String tag;

    private String message;


    LogEntry(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    int getLevel() {
        return level;
    }

    String getTag() {
        return tag;
    }

    String getMessage() {
        return message;
    }
}
