/*
 * Wraps every task it accepts so a thrown Throwable is logged instead of escaping. Once shut down,
 * schedule, scheduleWithFixedDelay and submit return null instead of a future, and execute drops
 * the task without throwing.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SafeScheduledExecutor extends ScheduledThreadPoolExecutor {
    private final Logger logger;

    public SafeScheduledExecutor(int schedulerSize, Logger logger) {
        super(schedulerSize);
        this.logger = logger;
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        if (!isShutdown()) {
            // Callers must handle a null future here, because after shutdown the task is neither
            // run nor rejected.
            return super.schedule(new SafeRunnable(command, logger), delay, unit);
        }
        return null;
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(
            Runnable command, long initialDelay, long delay, TimeUnit unit) {
        if (!isShutdown()) {
            // Since SafeRunnable swallows failures, one failed run does not cancel the periodic
            // task; it keeps repeating at the fixed delay.
            return super.scheduleWithFixedDelay(new SafeRunnable(command, logger), initialDelay, delay, unit);
        }
        return null;
    }

    @Override
    public void execute(Runnable command) {
        if (!isShutdown()) {
            super.execute(new SafeRunnable(command, logger));
        }
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        if (!isShutdown()) {
            // When the callable throws, the returned future completes with null instead of
            // failing, so a null from get() may mean failure.
            return super.submit(new SafeCallable<T>(callable, logger));
        }
        return null;
    }

    private static class SafeRunnable implements Runnable {
        private final Runnable delegate;

        private final Logger logger;

        private SafeRunnable(Runnable delegate, Logger logger) {
            this.delegate = delegate;
            this.logger = logger;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable ignore) {
                // The stack trace text is logged under the tag "Executor", so the worker thread
                // keeps running and the failure is still recorded.
                logger.e("Executor", "execute error: " + ExceptionUtils.getStackTrace(ignore));
            }
        }
    }

    private static class SafeCallable<T> implements Callable<T> {
        private final Callable<T> delegate;
        private final Logger logger;

        private SafeCallable(Callable<T> callable, Logger logger) {
            this.delegate = callable;
            this.logger = logger;
        }

        @Override
        public T call() {
            try {
                return delegate.call();
            } catch (Throwable ignore) {
                logger.e("Executor", "execute error: " + ExceptionUtils.getStackTrace(ignore));
            }
            return null;
        }
    }


}
