/*
 * Holds final references to eleven views: two layout bars, an emoji edit text, a recycler view,
 * four image views and three text views. It also keeps a bindable ImMessageViewModel. The
 * constructor only stores the views it is given, so a concrete subclass such as
 * ImMessageBindingImpl must find them in the inflated layout and pass them in this parameter
 * order. setViewModel is left abstract, so the subclass decides which views a model refreshes.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;

public abstract class ImMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView sendButton;
    @NonNull
    public final ImageView emojiButton;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageView attachButton;
    @NonNull
    public final EmojiEditText editMessage;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contestText;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView titleText;

    /**
     * Set through setViewModel and read by the subclass on each rebind and click. It is protected,
     * so only subclasses assign it.
     */
    @Bindable
    protected ImMessageViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register; ImMessageBindingImpl passes 6.
     */
    protected ImMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                , TextView sendButton
                                , ImageView emojiButton
                                , LinearLayout bottomBar
                                , ImageView attachButton
                                , EmojiEditText editMessage
                                , ImageView sendIcon
                                , RecyclerView recyclerView
                                , ImageView backButton
                                , TextView contestText
                                , RelativeLayout topBar
                                , TextView titleText
                                ) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.emojiButton = emojiButton;
        this.bottomBar = bottomBar;
        this.attachButton = attachButton;
        this.editMessage = editMessage;
        this.sendIcon = sendIcon;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.contestText = contestText;
        this.topBar = topBar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable ImMessageViewModel viewModel);
}
