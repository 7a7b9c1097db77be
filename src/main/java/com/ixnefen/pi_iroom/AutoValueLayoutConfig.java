/*
 * Immutable implementation of PIiRoom.LayoutConfig that holds eight layout settings. The nested
 * Builder collects settings through chained setters. build() requires the three primitive
 * settings, then passes all eight values to the private constructor. The accessors return the
 * stored fields unchanged. equals, hashCode and toString use all eight fields, so two configs
 * built from equal parts compare equal and hash alike.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Instances come only from Builder.build(), because the constructor is private.
 */
final class AutoValueLayoutConfig extends PIiRoom.LayoutConfig {

    private final ViewGroup rootLayout;
    private final List<UserWindow> initWindows;
    private final UserWindowUpdateListener userWindowUpdateListener;
    private final LayoutController layoutController;
    private final boolean draggable;
    private final int dragDistanceThreshold;
    private final long pressTimeThreshold;
    private final Activity activity;

    /**
     * Reference arguments may be null. initWindows is stored by reference, not copied, so later
     * changes to the caller's list show through initWindows().
     */
    private AutoValueLayoutConfig(@Nullable ViewGroup rootLayout, @Nullable List<UserWindow> initWindows,
            @Nullable UserWindowUpdateListener userWindowUpdateListener, @Nullable LayoutController layoutController,
            boolean draggable, int dragDistanceThreshold, long pressTimeThreshold, @Nullable Activity activity) {
        this.rootLayout = rootLayout;
        this.initWindows = initWindows;
        this.userWindowUpdateListener = userWindowUpdateListener;
        this.layoutController = layoutController;
        this.draggable = draggable;
        this.dragDistanceThreshold = dragDistanceThreshold;
        this.pressTimeThreshold = pressTimeThreshold;
        this.activity = activity;
    }

    @Override
    @Nullable
    public ViewGroup rootLayout() {
        return rootLayout;
    }

    @Override
    @Nullable
    public List<UserWindow> initWindows() {
        return initWindows;
    }

    @Override
    @Nullable
    public UserWindowUpdateListener userWindowUpdateListener() {
        return userWindowUpdateListener;
    }

    @Override
    @Nullable
    public LayoutController layoutController() {
        return layoutController;
    }

    @Override
    public boolean draggable() {
        return draggable;
    }

    @Override
    public int dragDistanceThreshold() {
        return dragDistanceThreshold;
    }

    @Override
    public long pressTimeThreshold() {
        return pressTimeThreshold;
    }

    /**
     * Although deprecated, activity still takes part in equals, hashCode and toString.
     */
    @Deprecated
    @Override
    @Nullable
    public Activity activity() {
        return activity;
    }

    @Override
    public String toString() {
        return "LayoutConfig{rootLayout=" + rootLayout + ", initWindows=" + initWindows
                + ", userWindowUpdateListener=" + userWindowUpdateListener
                + ", layoutController=" + layoutController + ", draggable=" + draggable
                + ", dragDistanceThreshold=" + dragDistanceThreshold
                + ", pressTimeThreshold=" + pressTimeThreshold + ", activity=" + activity + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality works against any LayoutConfig implementation, not just this class, because the
        // other side is read through its accessors rather than its fields.
        if (o instanceof PIiRoom.LayoutConfig) {
            PIiRoom.LayoutConfig that = (PIiRoom.LayoutConfig) o;
            // Each reference field is compared null-safely: two nulls match, and one null against
            // a non-null value fails. Primitive fields are compared with ==.
            return (rootLayout == null ? that.rootLayout() == null : rootLayout.equals(that.rootLayout()))
                    && (initWindows == null ? that.initWindows() == null : initWindows.equals(that.initWindows()))
                    && (userWindowUpdateListener == null ? that.userWindowUpdateListener() == null
                    : userWindowUpdateListener.equals(that.userWindowUpdateListener()))
                    && (layoutController == null ? that.layoutController() == null
                    : layoutController.equals(that.layoutController()))
                    && draggable == that.draggable()
                    && dragDistanceThreshold == that.dragDistanceThreshold()
                    && pressTimeThreshold == that.pressTimeThreshold()
                    && (activity == null ? that.activity() == null : activity.equals(that.activity()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
        // changes the result. Null fields contribute 0, and int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= rootLayout == null ? 0 : rootLayout.hashCode();
        h *= 1000003;
        h ^= initWindows == null ? 0 : initWindows.hashCode();
        h *= 1000003;
        h ^= userWindowUpdateListener == null ? 0 : userWindowUpdateListener.hashCode();
        h *= 1000003;
        h ^= layoutController == null ? 0 : layoutController.hashCode();
        h *= 1000003;
        // A boolean maps to 1231 or 1237, the same values Boolean.hashCode uses.
        h ^= draggable ? 1231 : 1237;
        h *= 1000003;
        h ^= dragDistanceThreshold;
        h *= 1000003;
        // The long is folded into an int by XORing its high and low 32-bit halves. For example,
        // 500 has a zero high half, so it contributes 500.
        h ^= (int) ((pressTimeThreshold >>> 32) ^ pressTimeThreshold);
        h *= 1000003;
        h ^= activity == null ? 0 : activity.hashCode();
        return h;
    }

    /**
     * The three primitive settings are held boxed, so that null can mean "never set" until build()
     * checks them.
     */
    static final class Builder extends PIiRoom.LayoutConfig.Builder {

        private ViewGroup rootLayout;
        private List<UserWindow> initWindows;
        private UserWindowUpdateListener userWindowUpdateListener;
        private LayoutController layoutController;
        private Boolean draggable;
        private Integer dragDistanceThreshold;
        private Long pressTimeThreshold;
        private Activity activity;

        @Override
        public PIiRoom.LayoutConfig.Builder rootLayout(@Nullable ViewGroup rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder initWindows(@Nullable List<UserWindow> initWindows) {
            this.initWindows = initWindows;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder userWindowUpdateListener(@Nullable UserWindowUpdateListener userWindowUpdateListener) {
            this.userWindowUpdateListener = userWindowUpdateListener;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder layoutController(@Nullable LayoutController layoutController) {
            this.layoutController = layoutController;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder draggable(boolean isDraggable) {
            this.draggable = isDraggable;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder dragDistanceThreshold(int distance) {
            this.dragDistanceThreshold = distance;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder pressTimeThreshold(long time) {
            this.pressTimeThreshold = time;
            return this;
        }

        @Deprecated
        @Override
        public PIiRoom.LayoutConfig.Builder activity(@Nullable Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig build() {
            // build() gathers the name of each unset required property. If only draggable was set,
            // the exception message reads "Missing required properties: dragDistanceThreshold
            // pressTimeThreshold". Reference properties can stay unset and become null.
            String missing = "";
            if (draggable == null) {
                missing += " draggable";
            }
            if (dragDistanceThreshold == null) {
                missing += " dragDistanceThreshold";
            }
            if (pressTimeThreshold == null) {
                missing += " pressTimeThreshold";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing draggable, dragDistanceThreshold and pressTimeThreshold cannot throw here,
            // because each was checked for null above.
            return new AutoValueLayoutConfig(rootLayout, initWindows, userWindowUpdateListener, layoutController,
                    draggable, dragDistanceThreshold, pressTimeThreshold, activity);
        }
    }
}
