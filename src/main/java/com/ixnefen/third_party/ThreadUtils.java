package com.ixnefen.third_party;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs work on another thread and waits for it, with a time limit, without giving up on an
 * interrupt (the interrupt is restored afterwards).
 */
public class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * Runs callable at the front of handler's queue and returns its result. On the handler's own
     * thread it runs at once. Returns null when it does not finish within timeoutMs; an exception
     * it throws is thrown here.
     */
    public static <T> T invokeAtFrontUninterruptibly(String name, Handler handler, long timeoutMs, Callable<T> callable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(name, e);
            }
        }
        FutureTask<T> task = new FutureTask<>(callable);
        if (!handler.postAtFrontOfQueue(task)) {
            throw new IllegalStateException(name + ": handler is not running");
        }
        return await(name, task, timeoutMs);
    }

    public static void invokeAtFrontUninterruptibly(String name, Handler handler, long timeoutMs, Runnable runnable) {
        invokeAtFrontUninterruptibly(name, handler, timeoutMs, () -> {
            runnable.run();
            return null;
        });
    }

    /**
     * As above on an executor; the work is queued behind what the executor already has.
     */
    public static <T> T invokeAtFrontUninterruptibly(String name, Executor executor, long timeoutMs, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        if (executor instanceof ExecutorService && ((ExecutorService) executor).isShutdown()) {
            throw new IllegalStateException(name + ": executor is shut down");
        }
        executor.execute(task);
        return await(name, task, timeoutMs);
    }

    private static <T> T await(String name, FutureTask<T> task, long timeoutMs) {
        boolean interrupted = false;
        long deadline = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                try {
                    return task.get(left, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (TimeoutException e) {
                    return null;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(name, cause);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits for the latch; true if it reached zero within timeoutMs.
     */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        boolean interrupted = false;
        long deadline = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return latch.getCount() == 0;
                }
                try {
                    return latch.await(left, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits for the thread to end; true if it ended within timeoutMs.
     */
    public static boolean joinUninterruptibly(Thread thread, long timeoutMs) {
        boolean interrupted = false;
        long deadline = System.currentTimeMillis() + timeoutMs;
        try {
            while (thread.isAlive()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    thread.join(left);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            return true;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
