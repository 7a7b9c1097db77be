/*
 * Binds an ImMessageViewModel to the chat views. Six observables on the model drive the send
 * button's text and enabled state, the visibility of the chat layout and the send icon, the colour
 * and wording of the contest text, and the title. Pending work lives in mDirtyFlags, a bit set
 * shared by setViewModel, invalidateAll and the onChange handlers; they only mark bits and ask for
 * a rebind. executeBindings later takes and clears the set and touches only the views whose bits
 * are marked. Each observable read there is registered under the slot number that onFieldChange
 * switches on, so a later change to it reaches the matching handler.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.im_message.viewmodel.ImMessageViewModel;

public class ImMessageBindingImpl extends ImMessageBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 12 of the bindings array. Slots 0 to 5 are not listed, so
     * mapBindings fills them from the layout's binding tags, with slot 0 the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.bottom_bar, 9);
        sViewsWithIds.put(R.id.contest, 10);
        sViewsWithIds.put(R.id.edit_message, 11);
        sViewsWithIds.put(R.id.send, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final RelativeLayout chatLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits 0x1 to 0x20 mark the six observables in slot order, 0x40 a new view model and 0x80 a
     * full rebind. The set starts with every bit on; the constructor then replaces it with 0x80
     * through invalidateAll. Every access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ImMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the slot array at 13, one entry for each index 0 to 12 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ImMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots and matches the six cases in onFieldChange. The
        // casts are matched to the superclass parameters by position, so reordering either list
        // moves views between fields.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.support.text.emoji.widget.EmojiEditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tag on each view found by tag (slots 0 to 5) now that a field holds
        // it.
        this.sendButton.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.chatLayout = (android.widget.RelativeLayout) bindings[4];
        this.chatLayout.setTag(null);
        this.sendIcon.setTag(null);
        this.contestText.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view so it can be retrieved from the root later.
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Schedules the first full bind; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 is in every mask executeBindings tests, so any
                // bits this overwrites would be covered anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x80, counts as pending; the set returns to zero only
            // inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ImMessageViewModel viewModel) {
        // The field is written before the flag, so the pass that sees 0x40 also sees the new
        // model. Passing null makes every read in executeBindings fall back to null, false or 0.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every mask except the lone 0x80 listener check. A new model therefore
            // re-reads and re-registers all six observables without re-attaching the click
            // listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 title, 1 addFriendEnabled, 2
        // addFriendVisibility, 3 addFriendText, 4 chatVisibility, 5 onlineStatus. Any other slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUnread((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelOnline((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // ObservableField, ObservableBoolean and ObservableInt report their changes with BR._all,
        // so a change to title marks 0x1. Returning true tells the base class a rebind is needed.
        // 0x1 reaches only the titleText block (mask 0xc1).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // 0x2 reaches only the sendButton enabled block (mask 0xc2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(android.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        // 0x4 reaches only the chatLayout visibility block (mask 0xc4).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // 0x8 reaches only the sendButton text block (mask 0xc8).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnread(android.databinding.ObservableInt ViewModelUnread, int fieldId) {
        // 0x10 reaches only the sendIcon visibility block (mask 0xd0).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnline(android.databinding.ObservableBoolean ViewModelOnline, int fieldId) {
        // 0x20 reaches only the contestText colour and text block (mask 0xe0).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change reported while views are
        // being set then marks fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelTitleGetValue = null;
        android.databinding.ObservableBoolean ViewModelEnabled = null;
        ImMessageViewModel viewModel = this.viewModel;
        int ViewModelVisibilityB = 0;
        android.databinding.ObservableInt ViewModelVisibility = null;
        int contestTextColor = 0;
        android.databinding.ObservableInt ViewModelUnread = null;
        android.databinding.ObservableField<java.lang.String> ViewModelName = null;
        java.lang.String onlineBoolean0ContestTextAndroidStringFriends_onlineContestTextAndroidStringFriends_offline = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        boolean ViewModelEnabledB = false;
        java.lang.String ViewModelNameGetValue = null;
        boolean ViewModelOnlineB = false;
        android.databinding.ObservableBoolean ViewModelOnline = null;
        int viewModelUnreadB = 0;

        // 0xff covers every bit a setter or handler can set. Each inner block tests its
        // observable's own bit plus 0x40 and 0x80. For example, a change to onlineStatus alone
        // gives 0x20, so only the 0xe0 block runs and the other views are left as they are.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        ViewModelTitle = viewModel.title;
                    }
                // Registers title under slot 0 and drops whatever was held there before. With a
                // null model it registers null, so the old model's title no longer triggers
                // rebinds.
                updateRegistration(0, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read viewModel.title.get()
                        ViewModelTitleGetValue = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.addFriendEnabled
                        ViewModelEnabled = viewModel.addFriendEnabled;
                    }
                updateRegistration(1, ViewModelEnabled);


                    if (ViewModelEnabled != null) {
                        // read viewModel.addFriendEnabled.get()
                        ViewModelEnabledB = ViewModelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.addFriendVisibility
                        ViewModelVisibility = viewModel.addFriendVisibility;
                    }
                updateRegistration(2, ViewModelVisibility);


                    if (ViewModelVisibility != null) {
                        // read viewModel.addFriendVisibility.get()
                        ViewModelVisibilityB = ViewModelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.addFriendText
                        ViewModelName = viewModel.addFriendText;
                    }
                updateRegistration(3, ViewModelName);


                    if (ViewModelName != null) {
                        // read viewModel.addFriendText.get()
                        ViewModelNameGetValue = ViewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.chatVisibility
                        ViewModelUnread = viewModel.chatVisibility;
                    }
                updateRegistration(4, ViewModelUnread);


                    if (ViewModelUnread != null) {
                        // read viewModel.chatVisibility.get()
                        viewModelUnreadB = ViewModelUnread.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.onlineStatus
                        ViewModelOnline = viewModel.onlineStatus;
                    }
                updateRegistration(5, ViewModelOnline);


                    // This one value picks both outputs of the block. True gives the green_light
                    // colour and the friends_online text; false, or a null model, gives
                    // yellow_light and friends_offline. Both are resolved from contestText's
                    // resources.
                    if (ViewModelOnline != null) {
                        // read viewModel.onlineStatus.get()
                        ViewModelOnlineB = ViewModelOnline.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(ViewModelOnlineB) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.onlineStatus.get() ? @color/green_light : @color/yellow_light
                contestTextColor = getColorFromResource(contestText, ViewModelOnlineB ? R.color.green_light : R.color.yellow_light);
                    // read viewModel.onlineStatus.get() ? @string/friends_online : @string/friends_offline
                    onlineBoolean0ContestTextAndroidStringFriends_onlineContestTextAndroidStringFriends_offline = ((ViewModelOnlineB) ? (contestText.getResources().getString(R.string.friends_online)) : (contestText.getResources().getString(R.string.friends_offline)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.sendButton, ViewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.sendButton.setEnabled(ViewModelEnabledB);
        }
        // Only invalidateAll sets 0x80, so the click listener is attached on the first pass and
        // after any later invalidateAll, not when the model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.sendButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // With no model the value stays 0, which Android reads as View.VISIBLE, so chatLayout
            // shows while viewModel is null; sendIcon below behaves the same way.
            this.chatLayout.setVisibility(ViewModelVisibilityB);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.sendIcon.setVisibility(viewModelUnreadB);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.contestText.setTextColor(contestTextColor);
            TextViewBindingAdapter.setText(this.contestText, onlineBoolean0ContestTextAndroidStringFriends_onlineContestTextAndroidStringFriends_offline);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelTitleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean viewModelNotNull = false;
        // Reads the field at click time, so clicks reach whichever model is set then; with no
        // model the click does nothing.
        ImMessageViewModel viewModel = this.viewModel;
        viewModelNotNull = (viewModel) != (null);
        if(viewModelNotNull) {
            viewModel.sendFriendRequest();
        }
    }
}
