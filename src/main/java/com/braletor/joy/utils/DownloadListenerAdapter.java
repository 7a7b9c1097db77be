package com.braletor.joy.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.c;
import com.liulishuo.okdownload.e;
import com.liulishuo.okdownload.core.a.b;

import java.util.List;
import java.util.Map;

public class DownloadListenerAdapter implements c {


    @Override
    public void a(@NonNull e task) {

    }

    @Override
    public void a(@NonNull e task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void a(@NonNull e task, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void a(
            @NonNull e task,
            int blockIndex,
            long currentOffset) {
    }

    @Override
    public void b(
            @NonNull e task,
            int blockIndex,
            long currentOffset) {
    }

    @Override
    public void a(
            @NonNull e task,
            @NonNull b info) {
    }

    @Override
    public void a(
            @NonNull e task,
            @NonNull b info,
            @NonNull com.liulishuo.okdownload.core.b.b cause) {
    }

    @Override
    public void a(
            @NonNull e task,
            @NonNull com.liulishuo.okdownload.core.b.a_2 cause,
            @Nullable Exception realCause) {
    }

    @Override
    public void c(@NonNull e task, int blockIndex,
                        long increaseBytes) {
    }

    @Override
    public void b(@NonNull e task, int blockIndex,
                        @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void a(@NonNull e task,
                        int responseCode,
                        @NonNull Map<String, List<String>> responseHeaderFields) {
    }
}
