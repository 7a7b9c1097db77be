/*
 * Defines an API for adding, removing, resetting, pausing and tuning push configurations
 * identified by an int handle. Instances come from the native create(). CppProxy holds a non-zero
 * native pointer and forwards every abstract method to a matching private native method, passing
 * that pointer first. Its native object is released once, through destroy(), which finalize() also
 * calls.
 */
package com.ixnefen.transcoder;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SetPushConfigInterface {
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public static final int NO_MORE_OPS = 0;
    public static final int MORE_OPS = 1;

    public static native SetPushConfigInterface create();

    public abstract void add(int handle, PushConfig config, int needOpt);

    public abstract void remove(int handle, int needOpt);

    public abstract void reset(int handle, PushConfig config, int needOpt);

    public abstract void enableVideo(int handle, int enabled, int needOpt);

    public abstract void resetTargetDelay(int handle, int setVideoDelaytargetms, int needOpt);

    public abstract void usEnablePush(int handle, int enabled, int needOpt);

    public abstract void pause(int handle, int bPause, int needOpt);

    public abstract int usGetState(int handle);

    /**
     * Every public method simply passes nativeRef plus its arguments unchanged to the matching
     * native_* method, so all behaviour lives on the native side.
     */
    private static final class CppProxy extends SetPushConfigInterface {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * The constructor is private, so no other Java class can create a proxy. It rejects a zero
         * pointer so that every call made later has a non-zero reference.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        @SuppressWarnings("deprecation")
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        public void destroy() {
            // getAndSet makes the release happen at most once, even when destroy() and finalize()
            // both run or threads race. Only the first caller sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(this.nativeRef);
            }
        }

        private native void nativeDestroy(long nativeRef);

        public void add(int arg0, PushConfig arg1, int arg2) {
            native_add(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_add(long _nativeRef, int arg0, PushConfig arg1, int arg2);

        public void remove(int arg0, int arg1) {
            native_remove(this.nativeRef, arg0, arg1);
        }

        private native void native_remove(long _nativeRef, int arg0, int arg1);

        public void reset(int arg0, PushConfig arg1, int arg2) {
            native_reset(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_reset(long _nativeRef, int arg0, PushConfig arg1, int arg2);

        public void enableVideo(int arg0, int arg1, int arg2) {
            native_enableVideo(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_enableVideo(long _nativeRef, int arg0, int arg1, int arg2);

        public void resetTargetDelay(int arg0, int arg1, int arg2) {
            native_resetTargetDelay(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_resetTargetDelay(long _nativeRef, int arg0, int arg1, int arg2);

        public void usEnablePush(int arg0, int arg1, int arg2) {
            native_usEnablePush(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_usEnablePush(long _nativeRef, int arg0, int arg1, int arg2);

        public void pause(int arg0, int arg1, int arg2) {
            native_pause(this.nativeRef, arg0, arg1, arg2);
        }

        private native void native_pause(long _nativeRef, int arg0, int arg1, int arg2);

        public int usGetState(int arg0) {
            return native_usGetState(this.nativeRef, arg0);
        }

        private native int native_usGetState(long _nativeRef, int arg0);
    }
}
