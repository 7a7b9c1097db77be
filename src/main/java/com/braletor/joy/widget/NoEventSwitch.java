/*
 * A SwitchCompat that can change its checked state without notifying its listener. It keeps its
 * own copy of the listener so it can detach and reattach it around a programmatic change.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class NoEventSwitch extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public NoEventSwitch(Context context) {
        super(context);
    }

    public NoEventSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEventSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is stored here as well as in the superclass so that `setCheckedNoEvent` can
     * restore it afterwards.
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {

        super.setOnCheckedChangeListener(listener);

        this.checkedListener = listener;
    }

    /**
     * Detaches the listener, sets the state, and reattaches the stored listener, so the change
     * fires no callback. Typical use is syncing the UI from data without a feedback loop.
     */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);

        super.setChecked(checked);

        super.setOnCheckedChangeListener(checkedListener);
    }
}
