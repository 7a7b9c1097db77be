/*
 * Supplies empty bodies for all callbacks of the okdownload DownloadListener, so a listener can
 * extend this class and override only the events it handles. The class is concrete, so it has to
 * implement each interface method. None of them reads its arguments, keeps state or calls into the
 * task, so any callback left unoverridden has no effect on the download.
 */
package com.braletor.joy.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve several tasks as long as a subclass adds no per-task
 * state of its own.
 */
public class DownloadListenerAdapter implements DownloadListener {


    @Override
    public void taskStart(@NonNull DownloadTask task) {

    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void fetchStart(
            @NonNull DownloadTask task,
            int blockIndex,
            long currentOffset) {
    }

    @Override
    public void fetchEnd(
            @NonNull DownloadTask task,
            int blockIndex,
            long currentOffset) {
    }

    @Override
    public void downloadFromBreakpoint(
            @NonNull DownloadTask task,
            @NonNull BreakpointInfo info) {
    }

    @Override
    public void downloadFromBeginning(
            @NonNull DownloadTask task,
            @NonNull BreakpointInfo info,
            @NonNull com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
    }

    /**
     * realCause is the only nullable argument among these callbacks, so an override that reports
     * errors must check it before use.
     */
    @Override
    public void taskEnd(
            @NonNull DownloadTask task,
            @NonNull com.liulishuo.okdownload.core.cause.EndCause cause,
            @Nullable Exception realCause) {
    }

    @Override
    public void fetchProgress(@NonNull DownloadTask task, int blockIndex,
                        long increaseBytes) {
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex,
                        @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task,
                        int responseCode,
                        @NonNull Map<String, List<String>> responseHeaderFields) {
    }
}
