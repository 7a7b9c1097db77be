/*
 * Exposes three RecyclerViews as public final fields set once by the constructor.
 * TripleRecyclerLayoutBinding passes in the lists from slots 1 to 3 of its layout and marks each
 * one fixed-size when it binds.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TripleRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;

    protected TripleRecyclerBaseBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, RecyclerView firstList, RecyclerView secondList,
            RecyclerView thirdList) {
        super(bindingComponent, root, localFieldCount);

        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }
}
