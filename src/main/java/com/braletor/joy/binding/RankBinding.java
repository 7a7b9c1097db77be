/*
 * Holds typed references to a ranking layout's fifteen drawee icon views and seven plain image
 * views. There are no bindable variables, so the owner fills these views directly. The fields are
 * public and final, assigned once by the constructor from the views the subclass collects.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RankBinding extends ViewDataBinding {
    /**
     * The topIcon fields are declared in string order (1, then 10 to 15, then 2 to 9), not numeric
     * order. The number in each name, not its position, tells which layout view it holds.
     */
    @NonNull
    public final SimpleDraweeView topIcon1;
    @NonNull
    public final SimpleDraweeView topIcon10;
    @NonNull
    public final SimpleDraweeView topIcon11;
    @NonNull
    public final SimpleDraweeView topIcon12;
    @NonNull
    public final SimpleDraweeView topIcon13;
    @NonNull
    public final SimpleDraweeView topIcon14;
    @NonNull
    public final SimpleDraweeView topIcon15;
    @NonNull
    public final SimpleDraweeView topIcon2;
    @NonNull
    public final SimpleDraweeView topIcon3;
    @NonNull
    public final SimpleDraweeView topIcon4;
    @NonNull
    public final SimpleDraweeView topIcon5;
    @NonNull
    public final SimpleDraweeView topIcon6;
    @NonNull
    public final SimpleDraweeView topIcon7;
    @NonNull
    public final SimpleDraweeView topIcon8;
    @NonNull
    public final SimpleDraweeView topIcon9;
    /**
     * The seven vsIcon fields are plain ImageViews, so they lack the URI-based loading that
     * SimpleDraweeView provides for the topIcon views.
     */
    @NonNull
    public final ImageView vsIcon1;
    @NonNull
    public final ImageView vsIcon2;
    @NonNull
    public final ImageView vsIcon3;
    @NonNull
    public final ImageView vsIcon4;
    @NonNull
    public final ImageView vsIcon5;
    @NonNull
    public final ImageView vsIcon6;
    @NonNull
    public final ImageView vsIcon7;

    /**
     * Arguments must follow exactly this order, which mirrors the field order. Every topIcon
     * parameter has the same type, so swapping two of them compiles and silently puts one icon
     * into another's field.
     */
    protected RankBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , SimpleDraweeView topIcon1
        , SimpleDraweeView topIcon10
        , SimpleDraweeView topIcon11
        , SimpleDraweeView topIcon12
        , SimpleDraweeView topIcon13
        , SimpleDraweeView topIcon14
        , SimpleDraweeView topIcon15
        , SimpleDraweeView topIcon2
        , SimpleDraweeView topIcon3
        , SimpleDraweeView topIcon4
        , SimpleDraweeView topIcon5
        , SimpleDraweeView topIcon6
        , SimpleDraweeView topIcon7
        , SimpleDraweeView topIcon8
        , SimpleDraweeView topIcon9
        , ImageView vsIcon1
        , ImageView vsIcon2
        , ImageView vsIcon3
        , ImageView vsIcon4
        , ImageView vsIcon5
        , ImageView vsIcon6
        , ImageView vsIcon7
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.topIcon1 = topIcon1;
        this.topIcon10 = topIcon10;
        this.topIcon11 = topIcon11;
        this.topIcon12 = topIcon12;
        this.topIcon13 = topIcon13;
        this.topIcon14 = topIcon14;
        this.topIcon15 = topIcon15;
        this.topIcon2 = topIcon2;
        this.topIcon3 = topIcon3;
        this.topIcon4 = topIcon4;
        this.topIcon5 = topIcon5;
        this.topIcon6 = topIcon6;
        this.topIcon7 = topIcon7;
        this.topIcon8 = topIcon8;
        this.topIcon9 = topIcon9;
        this.vsIcon1 = vsIcon1;
        this.vsIcon2 = vsIcon2;
        this.vsIcon3 = vsIcon3;
        this.vsIcon4 = vsIcon4;
        this.vsIcon5 = vsIcon5;
        this.vsIcon6 = vsIcon6;
        this.vsIcon7 = vsIcon7;
    }

}
