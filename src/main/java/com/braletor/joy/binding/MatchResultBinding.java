/*
 * Binds the match result layout: it finds 27 view slots, one of which holds an included layout,
 * and copies values from the game, the current user and the match view model into avatars and text
 * views. Every setter and every observed change sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask overlaps
 * them. Three observables are tracked by registration slot: the included binding (0), the opponent
 * (1) and the view model's score text (2). A full invalidation sets 0x100, and every mask in
 * executeBindings includes that bit.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;

public class MatchResultBinding extends AbstractMatchResultBinding {

    /**
     * The included layout ui_dynamic_activity lives inside the view at index 1 and is stored at
     * index 9 of the 27-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    /**
     * Maps the view ids of views that carry no binding expression to slots 10 through 26. Slots 0
     * to 8 are filled from the layout's binding tags, and slot 9 holds the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, new String[] {"ui_dynamic_activity"}, new int[] {9}, new int[] {R.layout.ui_dynamic_activity});
        sViewsWithIds.put(R.id.privilege_reward, 10);
        sViewsWithIds.put(R.id.result_layout, 11);
        sViewsWithIds.put(R.id.win_coins, 12);
        sViewsWithIds.put(R.id.reward_joy, 13);
        sViewsWithIds.put(R.id.report, 14);
        sViewsWithIds.put(R.id.result_panel, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.add_friend, 17);
        sViewsWithIds.put(R.id.bubble_oppo_ready, 18);
        sViewsWithIds.put(R.id.bubble_self_ready, 19);
        sViewsWithIds.put(R.id.game_result_bg, 20);
        sViewsWithIds.put(R.id.game_result, 21);
        sViewsWithIds.put(R.id.ready, 22);
        sViewsWithIds.put(R.id.entrance_fee, 23);
        sViewsWithIds.put(R.id.back, 24);
        sViewsWithIds.put(R.id.change_opponent, 25);
        sViewsWithIds.put(R.id.change_oppo_guide, 26);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    
    /**
     * Bit layout: 0x1 included binding, 0x2 opponent object, 0x4 score text, 0x8 game, 0x10 view
     * model, 0x20 user, 0x40 opponent avatar URL, 0x80 opponent username, 0x100 full invalidation.
     * The initial -1 is replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    
    public MatchResultBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 27-element array indexed as the two
        // static tables describe; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    
    private MatchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observable slots handled in onFieldChange. The slot order must
        // follow the base constructor's parameter order, because position alone decides which view
        // lands in which field.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[17], (android.widget.ImageView) bindings[24], (com.evlaza.common.widget.bubble.BubbleLayout) bindings[18]
                , (com.evlaza.common.widget.bubble.BubbleLayout) bindings[19], (com.evlaza.common.widget.bubble.BubbleLayout) bindings[26], (android.widget.ImageView) bindings[25], (ActionSheetBaseBinding) bindings[9]
                , (android.widget.TextView) bindings[23], (com.facebook.drawee.view.SimpleDraweeView) bindings[2], (android.widget.TextView) bindings[21], (android.widget.FrameLayout) bindings[20]
                , (android.widget.TextView) bindings[8], (com.facebook.drawee.view.SimpleDraweeView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[16], (android.widget.TextView) bindings[22], (android.widget.ImageView) bindings[14], (android.widget.RelativeLayout) bindings[11]
                , (com.braletor.joy.widget.GameResultPanel) bindings[15], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[7], (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[12]);
        // Clears the binding tags left on each bound view, along with those on the two root-level
        // layouts kept here.
        this.avatarSelf.setTag(null);
        this.coinsText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.avatarOpponent.setTag(null);
        this.nameOpponent.setTag(null);
        this.coinsOpponentText.setTag(null);
        this.avatarUser.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so initial values are applied even if no setter is ever
        // called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, since 0x100 alone already matches every mask in
            // executeBindings.
            dirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, because every executeBindings pass ends by
        // running its pending bindings.
        dynamicContent.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since that work is flushed
        // through this binding.
        if (dynamicContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGame(@Nullable com.evlaza.model.db.game.Game game) {
        this.mGame = game;
        synchronized(this) {
            // 0x8 only reaches mask 0x108, the game icon. For example, setGame on an already bound
            // screen leaves the opponent and user views untouched.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.braletor.joy.controller.match.viewmodel.MatchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of every view-model mask (0x1d6, 0x1d2, 0x114, 0x110), so replacing the
            // model re-reads the opponent, the score text and the match config.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.evlaza.model.db.user.User user) {
        this.mUser = user;
        synchronized(this) {
            // 0x20 appears only in mask 0x120, which refreshes the user avatar and username.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // base class that a rebind is needed, and false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeDynamicContent((ActionSheetBaseBinding) object, fieldId);
            case 1 :
                return onChangeOpponent((com.braletor.joy.utils.observable.UserObservable) object, fieldId);
            case 2 :
                return onChangeViewModelStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamicContent(ActionSheetBaseBinding DynamicContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeOpponent(com.braletor.joy.utils.observable.UserObservable Opponent, int fieldId) {
        switch (fieldId) {
            // A whole-object change marks the opponent broadly. avatarUrl and username changes set
            // narrower bits, so only the matching view is rebound.
            case BR._all: {
                        synchronized(this) {
                            dirtyFlags |= 0x2L;
                        }
                        return true;
                    }
            // avatar url changed
            case BR.avatarUrl: {
                        synchronized(this) {
                            // Example: an avatarUrl change sets 0x40. 0x40 & 0x152 is non-zero but
                            // 0x40 & 0x192 is zero, so the opponent avatar reloads and the name
                            // text is left alone.
                            dirtyFlags |= 0x40L;
                        }
                        return true;
                    }
            // username changed
            case BR.username: {
                        synchronized(this) {
                            dirtyFlags |= 0x80L;
                        }
                        return true;
                    }
        }
        return false;
    }
    private boolean onChangeViewModelStatus(android.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        // An ObservableField reports value changes as BR._all, so that is the only id handled
        // here.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive while views update
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evlaza.model.db.game.Game game = mGame;
        java.lang.String coinsOpponentScoreTextGet = null;
        boolean cashType = false;
        int coinsVisibility = View.VISIBLE;
        java.lang.String nameOpponentOpponentGetUsername = null;
        java.lang.String iconUrl = null;
        com.braletor.joy.utils.observable.UserObservable opponent = null;
        com.braletor.joy.controller.match.viewmodel.MatchViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> status = null;
        com.evlaza.model.db.user.User user = mUser;
        java.lang.String opponentAvatarUrl = null;
        java.lang.String usernameUserGetUsername = null;
        java.lang.String avatarUrlUserGetAvatarUrl = null;
    
        // 0x108 is the game bit plus full invalidation; a null game leaves iconUrl null.
        if ((dirtyFlags & 0x108L) != 0) {
        
                if (game != null) {
                    // read game.icon_url
                    iconUrl = game.getIcon_url();
                }
        }
        if ((dirtyFlags & 0x1d6L) != 0) {
        
                if ((dirtyFlags & 0x1d2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.matchUserLiveData
                        opponent = viewModel.matchUserLiveData;
                    }
                    // Re-registers slot 1 on every matching pass, so listeners follow whichever
                    // opponent object the view model holds now; a null opponent drops the old
                    // registration.
                    updateRegistration(1, opponent);
                    
        
                    if ((dirtyFlags & 0x152L) != 0) {
                        if (opponent != null) {
                            // read opponent.avatarUrl
                            opponentAvatarUrl = opponent.getAvatarUrl();
                        }
                    }
                    if ((dirtyFlags & 0x192L) != 0) {
                        if (opponent != null) {
                            // read opponent.username
                            nameOpponentOpponentGetUsername = opponent.getUsername();
                        }
                    }
                }
                if ((dirtyFlags & 0x114L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scoreText
                        status = viewModel.scoreText;
                    }
                    // Slot 2 is re-registered the same way, so the score text is observed on the
                    // current view model's field.
                    updateRegistration(2, status);
                    
        
                    if (status != null) {
                        // read viewModel.scoreText.get()
                        coinsOpponentScoreTextGet = status.get();
                    }
                }
                // Only a view-model change or full invalidation re-reads the config. A null view
                // model or a null config leaves cashType false, so the coins stay visible.
                if ((dirtyFlags & 0x110L) != 0) {
                        com.evlaza.model.cash_fights.types.MatchConfig viewModelGetMatchConfig = null;
                        if (viewModel != null) {
                            // read viewModel.getMatchConfig()
                            viewModelGetMatchConfig = viewModel.getMatchConfig();
                        }
                        if (viewModelGetMatchConfig != null) {
                            // read viewModel.getMatchConfig().isCashType()
                            cashType = viewModelGetMatchConfig.isCashType();
                        }
                    if((dirtyFlags & 0x110L) != 0) {
                        if(cashType) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // coins are hidden for cash matches
                    if (cashType) {
                        coinsVisibility = View.GONE;
                    }
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {
        
                if (user != null) {
                    // read user.username
                    usernameUserGetUsername = user.getUsername();
                    // read user.avatar_url
                    avatarUrlUserGetAvatarUrl = user.getAvatar_url();
                }
        }
    
        if ((dirtyFlags & 0x108L) != 0) {
        
                java.lang.String iconUrlNull = (java.lang.String) null;
                // avatarSelf shows the game's icon URL, given as the fourth string argument with
                // the other strings null.
                com.evlaza.common.utils.binding.ImageBindings.loadImage(this.avatarSelf, iconUrlNull, iconUrlNull, iconUrlNull, iconUrl, iconUrlNull, 0, 0, 0);
        }
        // Only full invalidation sets the coin count, so a later change in the amount is not shown
        // until invalidateAll runs again.
        if ((dirtyFlags & 0x100L) != 0) {
        
                // read NumberFormatter.formatCount(App.getInstance().getJoyAmount())
                android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, com.evlaza.common.utils.NumberFormatter.formatCount(com.braletor.joy.app.App.getInstance().getJoyAmount()));
        }
        if ((dirtyFlags & 0x110L) != 0) {
        
                // coinsVisibility is GONE for cash matches and VISIBLE otherwise.
                this.coinsText.setVisibility(coinsVisibility);
        }
        if ((dirtyFlags & 0x152L) != 0) {
        
                java.lang.String opponentAvatarUrlNull = (java.lang.String) null;
                // The opponent avatar URL goes in the second string argument; it is null when the
                // view model or its opponent is null.
                com.evlaza.common.utils.binding.ImageBindings.loadImage(this.avatarOpponent, opponentAvatarUrlNull, opponentAvatarUrl, opponentAvatarUrlNull, opponentAvatarUrlNull, opponentAvatarUrlNull, 0, 0, 0);
        }
        if ((dirtyFlags & 0x192L) != 0) {
        
                // read opponent.username
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameOpponent, nameOpponentOpponentGetUsername);
        }
        if ((dirtyFlags & 0x114L) != 0) {
        
                // read scoreText.get()
                android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsOpponentText, coinsOpponentScoreTextGet);
        }
        if ((dirtyFlags & 0x120L) != 0) {
        
                java.lang.String avatarUrlUserGetAvatarUrlNull = (java.lang.String) null;
                // The user avatar and username are refreshed together, both under mask 0x120.
                com.evlaza.common.utils.binding.ImageBindings.loadImage(this.avatarUser, avatarUrlUserGetAvatarUrlNull, avatarUrlUserGetAvatarUrl, avatarUrlUserGetAvatarUrlNull, avatarUrlUserGetAvatarUrlNull, avatarUrlUserGetAvatarUrlNull, 0, 0, 0);
                // read user.username
                android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, usernameUserGetUsername);
        }
    
        // Runs the included layout's pending bindings after this layout's on every pass, whatever
        // bits were set.
        executeBindingsOn(this.dynamicContent);
    }
}
