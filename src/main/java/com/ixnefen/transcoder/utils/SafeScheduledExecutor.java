/*
 * ScheduledThreadPoolExecutor whose overridden entry points wrap each task so any Throwable it
 * throws is caught and logged with its stack trace instead of propagating. Once the executor is
 * shut down these methods skip the task: execute drops it and the others return null, so the
 * rejection handler is not reached through them and callers must accept a null future.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.transcoder.PSLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SafeScheduledExecutor extends ScheduledThreadPoolExecutor {

  public SafeScheduledExecutor(int corePoolSize) {
    super(corePoolSize);
  }

  public SafeScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
    super(corePoolSize, threadFactory);
  }

  public SafeScheduledExecutor(int corePoolSize, RejectedExecutionHandler handler) {
    super(corePoolSize, handler);
  }

  public SafeScheduledExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
    super(corePoolSize, threadFactory, handler);
  }

  @Override
  public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
    if (!isShutdown()) {
      return super.schedule(new SafeRunnable(command), delay, unit);
    }
    return null;
  }

  @Override
  public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
    if (!isShutdown()) {
      // Catching inside the wrapper also keeps a throwing run from ending the repeated schedule,
      // which the base executor does when a periodic task fails.
      return super.scheduleWithFixedDelay(new SafeRunnable(command), initialDelay, delay, unit);
    }
    return null;
  }

  @Override
  public void execute(Runnable command) {
    if (!isShutdown()) {
      super.execute(new SafeRunnable(command));
    }
  }

  @Override
  public <T> Future<T> submit(Callable<T> task) {
    if (!isShutdown()) {
      return super.submit(new SafeCallable<>(task));
    }
    return null;
  }

  private static class SafeCallable<T> implements Callable<T> {

    private final Callable<T> callable;

    private SafeCallable(Callable<T> callable) {
      this.callable = callable;
    }

    @Override
    public T call() {
      try {
        return callable.call();
      } catch (Throwable th) {
        PSLog.e("Executor", "execute error: " + ExceptionUtils.getStackTrace(th));
      }
      // On failure the future completes with null rather than an ExecutionException, so get()
      // cannot tell a failed task from one that returned null.
      return null;
    }
  }

  private static class SafeRunnable implements Runnable {

    private final Runnable runnable;

    private SafeRunnable(Runnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      try {
        runnable.run();
      } catch (Throwable th) {
        PSLog.e("Executor", "execute error: " + ExceptionUtils.getStackTrace(th));
      }
    }
  }
}
