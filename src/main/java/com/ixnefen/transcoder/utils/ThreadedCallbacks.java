/*
 * Builds a dynamic proxy for an interface that posts each interface call to the wrapped callback
 * through a Handler on the main looper. The caller gets the return type's default at once, so any
 * value the callback returns is lost. Methods declared by Object run directly on the calling
 * thread.
 */
package com.ixnefen.transcoder.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a callback so that its methods run on the main thread, in the order they were called.
 * Calls return at once; a method with a result returns its type's default.
 */
public final class ThreadedCallbacks {
    private ThreadedCallbacks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type, T callback) {
        if (callback == null) {
            return null;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Proxy implements only interfaces, so type must be an interface.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Running these at once gives real equals, hashCode and toString answers; posted,
                // hashCode would return defaultValue's 0.
                return method.invoke(callback, args);
            }
            handler.post(() -> invoke(method, callback, args));
            return defaultValue(method.getReturnType());
        });
    }

    private static void invoke(Method method, Object target, Object[] args) {
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the callback's own unchecked exception or Error is
            // rethrown on the main thread; a checked exception is wrapped in
            // IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static Object defaultValue(Class<?> type) {
        // Reference and void returns get null. A primitive return needs the boxed zero of its
        // exact type, because the proxy unboxes the result: a null would throw
        // NullPointerException and a wrong box would throw ClassCastException.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        // Only int is left at this point.
        return 0;
    }
}
