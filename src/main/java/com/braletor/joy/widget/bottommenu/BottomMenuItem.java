/*
 * Holds the three resource ids that describe one bottom-menu row: its text, its text colour and
 * its background drawable.
 */
package com.braletor.joy.widget.bottommenu;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class BottomMenuItem {

    @StringRes
    private int textRes;
    @ColorRes
    private int colorRes;
    @DrawableRes
    private int backgroundRes;

    /**
     * Any id may be 0, which BottomMenuAdapter treats as leaving that attribute unchanged.
     */
    public BottomMenuItem(int textRes, int colorRes, int backgroundRes) {
        this.textRes = textRes;
        this.colorRes = colorRes;
        this.backgroundRes = backgroundRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
