/*
 * Runs one shared one-second RxJava timer for all pending countdown tasks and calls each task's
 * tick on the main thread, so tasks can update views. The timer starts when a task is added and
 * none is running. It stops when the last task is removed or on clear. Tasks are held in a
 * copy-on-write list, so a task may add or remove tasks during a tick without breaking the loop.
 */
package com.braletor.joy.controller.im_message.adapter;

import com.evlaza.common.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Drives all registered countdown tasks from a single one-second timer.
 */
public final class CountdownScheduler {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CountdownScheduler instance;
    private Disposable subscription;
    private List<CountdownTask> pendingTasks = new CopyOnWriteArrayList<>();

    private CountdownScheduler() {
    }

    public static CountdownScheduler getInstance() {
        if (instance == null) {
            synchronized (CountdownScheduler.class) {
                if (instance == null) {
                    instance = new CountdownScheduler();
                }
            }
        }

        return instance;
    }

    public void addTask(CountdownTask task) {
        pendingTasks.add(task);

        if (subscription == null || subscription.isDisposed()) {
            startTimer();
        }
    }

    public void removeTask(CountdownTask task) {
        pendingTasks.remove(task);
        if (pendingTasks.size() == 0) {
            stopTimer();
        }
    }

    public void clear() {
        pendingTasks.clear();
        stopTimer();
    }

    private void tick(long count) {
        for (CountdownTask task : pendingTasks) {
            task.tick();
        }
    }

    private void startTimer() {
        stopTimer();
        // interval emits its first value after one second, not at once. observeOn moves the tick
        // calls onto the main thread.
        subscription = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::tick, RxUtils.ignoreErrorConsumer);
    }

    private void stopTimer() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

}
