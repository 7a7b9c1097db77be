/*
 * Abstract base that holds the nine views of a bonus card layout as public final references. They
 * are set once in the constructor by a subclass that takes them from a mapped view array.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;

public abstract class BonusCardBinding extends ViewDataBinding {

    /**
     * There is no bindable variable, so callers change the card's content through these references
     * directly.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ShapeTextView button;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final LinearLayout bonusLayout;

    @NonNull
    public final TextView cashAmountText;

    @NonNull
    public final TextView joyAmountText;

    @NonNull
    public final LinearLayout joyBonusLayout;

    @NonNull
    public final View solidBackground;

    @NonNull
    public final ShapeRelativeLayout matchBackground;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The views are stored exactly as passed, so the subclass decides which mapped view lands in
     * which field.
     */
    protected BonusCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon, ShapeTextView button, TextView countdownText, LinearLayout bonusLayout, TextView cashAmountText, TextView joyAmountText, LinearLayout joyBonusLayout, View solidBackground, ShapeRelativeLayout matchBackground) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.button = button;
        this.countdownText = countdownText;
        this.bonusLayout = bonusLayout;
        this.cashAmountText = cashAmountText;
        this.joyAmountText = joyAmountText;
        this.joyBonusLayout = joyBonusLayout;
        this.solidBackground = solidBackground;
        this.matchBackground = matchBackground;
    }

}
