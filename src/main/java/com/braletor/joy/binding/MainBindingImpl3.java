/*
 * Binds a MainViewModel's observable balances, badge visibilities, user record, invite code and
 * joy balance onto the main screen's views, and routes thirteen click targets back to view-model
 * actions. Every observable change and every setViewModel call ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later copies and clears those bits under the lock, recomputes
 * only the values whose masks match, re-registers each observable in its numbered slot, and writes
 * the results to the views. Clicks come through PositionClickListener instances, and onItemClick
 * maps each one's integer id to a view-model method.
 */
package com.braletor.joy.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.BR;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.utils.observable.UserObservable;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.common.utils.NumberFormatter;

/**
 * Serves as the callback for its own PositionClickListener instances, so every click ends in
 * onItemClick with the id given at construction.
 */
public class MainBindingImpl3 extends MainBinding4 implements PositionClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views with these resource ids in fixed slots 22 to 28 of the bindings array; the
     * private constructor casts those same slots, so an index changed here must change there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.braletor.joy.R.id.header, 22);
        sViewsWithIds.put(com.braletor.joy.R.id.action_notification, 23);
        sViewsWithIds.put(com.braletor.joy.R.id.chips_icon, 24);
        sViewsWithIds.put(com.braletor.joy.R.id.menu_invite_code, 25);
        sViewsWithIds.put(com.braletor.joy.R.id.send_cash_hint, 26);
        sViewsWithIds.put(com.braletor.joy.R.id.divider, 27);
        sViewsWithIds.put(com.braletor.joy.R.id.strategy, 28);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Receives only the id-6 listener, which opens the joy screen; no value is bound to it.
     */
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Shows viewModel.cashBalance through NumberFormatter.formatAmount.
     */
    @NonNull
    private final TextView balanceText;
    /**
     * Gets no text from this binding; it only carries the id-7 listener, which opens redeem.
     */
    @NonNull
    private final TextView userIdText;
    /**
     * Shows viewModel.chipBalance through NumberFormatter.formatCount.
     */
    @NonNull
    private final TextView coinsText;
    /**
     * Its visibility is copied from viewModel.taskVisible.
     */
    @NonNull
    private final View badgeView;
    /**
     * Its visibility is copied from viewModel.lotteryVisible.
     */
    @NonNull
    private final View spacerView;
    /**
     * Shows a tenth of viewModel.joyBalance, and is visible only when that balance is above 9.
     */
    @NonNull
    private final TextView joyAboutText;
    /**
     * Shows the whole viewModel.joyBalance through NumberFormatter.formatCount.
     */
    @NonNull
    private final TextView joyCountText;
    // listeners
    @Nullable
    private final View.OnClickListener inviteClickListener;
    /**
     * Carries id 5; set on joyLayout, it opens the joy screen. The id, not the field name, decides
     * the action.
     */
    @Nullable
    private final View.OnClickListener notificationClickListener;
    /**
     * Carries id 4; set on profileArrow, it opens profile editing.
     */
    @Nullable
    private final View.OnClickListener avatarClickListener;
    /**
     * Carries id 6; set on containerLayout, it opens the joy screen.
     */
    @Nullable
    private final View.OnClickListener headerClickListener;
    /**
     * Carries id 11; set on signInMenu, it opens invite code input.
     */
    @Nullable
    private final View.OnClickListener settingsClickListener;
    /**
     * Carries id 2; set on nicknameText, it opens profile editing.
     */
    @Nullable
    private final View.OnClickListener signInClickListener;
    /**
     * Carries id 3; set on userIdLabel, it copies the invite code.
     */
    @Nullable
    private final View.OnClickListener chipsClickListener;
    /**
     * Carries id 9; set on coinsActionLayout, it opens chip purchase.
     */
    @Nullable
    private final View.OnClickListener divideClickListener;
    /**
     * Carries id 12; set on noticeMenu, it opens help.
     */
    @Nullable
    private final View.OnClickListener strategyClickListener;
    /**
     * Carries id 10; set on taskMenu, it opens tasks.
     */
    @Nullable
    private final View.OnClickListener taskClickListener;
    /**
     * Carries id 13; set on bottomMenu, it opens settings.
     */
    @Nullable
    private final View.OnClickListener hintClickListener;
    /**
     * Carries id 7; set on userIdText, it opens redeem.
     */
    @Nullable
    private final View.OnClickListener coinsClickListener;
    /**
     * Carries id 8; set on coinsLayout, it opens chip purchase.
     */
    @Nullable
    private final View.OnClickListener inviteCodeClickListener;
    /**
     * Pending-update bits: 0x1 to 0x100 are the nine observables in slots 0 to 8, 0x200 is the
     * view model, 0x400 to 0x2000 are the user record's avatarUrl, uid, username and userId
     * properties, and 0x4000 is a full invalidation. The field starts with every bit set, and the
     * constructor's invalidateAll then replaces it with 0x4000 alone.
     */
    private long mDirtyFlags = -1L;


    /**
     * Resolves 29 views from the inflated root into slots 0 to 28 and passes them to the private
     * constructor.
     */
    public MainBindingImpl3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    /**
     * The 9 given to the super constructor is the number of observable slots, matching the ids 0
     * to 8 used by updateRegistration and onFieldChange.
     */
    private MainBindingImpl3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (ImageView) bindings[23]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[24]
                , (View) bindings[27]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[25]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[28]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[13]
        );
        // Every view that executeBindings later writes to or gives a listener has its tag reset to
        // null in this constructor.
        avatarImage.setTag(null);
        profileArrow.setTag(null);
        noticeMenu.setTag(null);
        signInMenu.setTag(null);
        inviteCodeText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[10];
        this.containerLayout.setTag(null);
        this.balanceText = (TextView) bindings[11];
        this.balanceText.setTag(null);
        this.userIdText = (TextView) bindings[12];
        this.userIdText.setTag(null);
        this.coinsText = (TextView) bindings[14];
        this.coinsText.setTag(null);
        this.badgeView = (View) bindings[17];
        this.badgeView.setTag(null);
        this.spacerView = (View) bindings[20];
        this.spacerView.setTag(null);
        this.joyAboutText = (TextView) bindings[8];
        this.joyAboutText.setTag(null);
        this.joyCountText = (TextView) bindings[9];
        this.joyCountText.setTag(null);
        joyLayout.setTag(null);
        nicknameText.setTag(null);
        messageBadge.setTag(null);
        bottomMenu.setTag(null);
        coinsActionLayout.setTag(null);
        taskMenu.setTag(null);
        userIdLabel.setTag(null);
        coinsLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        inviteClickListener = new PositionClickListener(this, 1);
        // The second argument is the id handed back to onItemClick; each of ids 1 to 13 is used
        // once, and the listener objects never change afterwards.
        notificationClickListener = new PositionClickListener(this, 5);
        avatarClickListener = new PositionClickListener(this, 4);
        headerClickListener = new PositionClickListener(this, 6);
        settingsClickListener = new PositionClickListener(this, 11);
        signInClickListener = new PositionClickListener(this, 2);
        chipsClickListener = new PositionClickListener(this, 3);
        divideClickListener = new PositionClickListener(this, 9);
        strategyClickListener = new PositionClickListener(this, 12);
        taskClickListener = new PositionClickListener(this, 10);
        hintClickListener = new PositionClickListener(this, 13);
        coinsClickListener = new PositionClickListener(this, 7);
        inviteCodeClickListener = new PositionClickListener(this, 8);
        // Sets only bit 0x4000, which every mask in executeBindings contains, so the first pass
        // computes every value and attaches all listeners.
        invalidateAll();
    }

    /**
     * Overwrites instead of OR-ing because 0x4000 already selects every block, which makes any
     * other pending bit redundant; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * True from any flagged change until executeBindings copies and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 is in every value mask but not in the listener-only check for 0x4000, so swapping
     * the model re-reads and re-registers all nine observables without reattaching listeners. The
     * model is stored before the flag, so the next pass sees the new instance; clicks read the
     * field directly and pick up the change at once.
     */
    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Runs when an observable registered in slot k notifies; k equals the first argument given to
     * updateRegistration, and i is the changed property id. Returning true makes the binding base
     * class schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int k, Object o, int i) {
        switch (k) {
            case 0:
                return onChangeBalance((ObservableLong) o, i);
            case 1:
                return onChangeSignedIn((ObservableBoolean) o, i);
            case 2:
                return onChangeMessageBadgeVisibility((ObservableInt) o, i);
            case 3:
                return onChangeCoins((ObservableLong) o, i);
            case 4:
                return onChangeTaskBadgeVisibility((ObservableInt) o, i);
            case 5:
                return onChangeNoticeBadgeVisibility((ObservableInt) o, i);
            case 6:
                return onChangeUserInfo((UserObservable) o, i);
            case 7:
                return onChangeInviteCode((android.databinding.ObservableField) o, i);
            case 8:
                return onChangeJoyAmount((ObservableLong) o, i);
        }
        return false;
    }

    /**
     * Only whole-object notifications (BR._all), which a plain ObservableLong sends on set, mark
     * bit 0x1; other property ids are ignored. The handlers below follow the same rule.
     */
    private boolean onChangeBalance(ObservableLong ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fired by viewModel.inviteCodeUsed; bit 0x2 drives signInMenu's visibility.
     */
    private boolean onChangeSignedIn(ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes messageBadge's visibility.
     */
    private boolean onChangeMessageBadgeVisibility(ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes coinsText.
     */
    private boolean onChangeCoins(ObservableLong ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes badgeView's visibility.
     */
    private boolean onChangeTaskBadgeVisibility(ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes spacerView's visibility.
     */
    private boolean onChangeNoticeBadgeVisibility(ObservableInt ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The user record reports per-property ids, each with its own bit, so one property change
     * refreshes only the views that depend on it. For example, a username change sets 0x1000,
     * which matches only the nickname mask 0x5a40 and the outer user mask 0x7e40. A whole-record
     * notification sets 0x40, which every user mask contains.
     */
    private boolean onChangeUserInfo(UserObservable UserObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.avatarUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.uid) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.username) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.userId) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes inviteCodeText.
     */
    private boolean onChangeInviteCode(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes both joy texts and joyAboutText's visibility.
     */
    private boolean onChangeJoyAmount(ObservableLong ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock first, so a change that lands while views
     * are being written sets fresh bits and causes another pass instead of being lost. Each block
     * then re-reads its observable from the current view model and re-registers it, so replacing
     * the model moves the listeners to the new fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one instance even if setViewModel runs during it.
        MainViewModel viewModel = this.viewModel;
        String balanceDesc;
        int signInMenuVisibility;
        String coinsDesc;
        int taskBadgeVisibility;
        int noticeBadgeVisibility;
        UserObservable userInfo;
        boolean loggedOut;
        int userDetailVisibility;
        String inviteCode;
        int joyAboutVisibility;
        String joyAboutDesc;
        String userAvatarUrl;
        String joyAmountDesc;
        String userIdDesc;
        int messageBadgeVisibility;
        // 0x7fff spans all fifteen bits the flags define. With none set, the else branch gives
        // every value a default, and no write below runs because every write mask lies inside
        // 0x7fff.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Each mask joins a value's own bit with 0x200 (new model) and 0x4000 (full
            // invalidation); 0x4201 selects the balance.
            if ((dirtyFlags & 0x4201L) != 0) {
                ObservableLong balanceField;
                // With no model the field is null, and the text below is formatted from 0L.
                if (viewModel != null) {
                    balanceField = viewModel.cashBalance;
                } else {
                    balanceField = null;
                }
                // Slot 0 ties this field's changes to onChangeBalance; passing null removes that
                // slot's listener, so a model without the field stops triggering rebinds.
                updateRegistration(0, balanceField);
                // read NumberFormatter.format(viewModel.balance.get())
                balanceDesc = NumberFormatter.formatAmount(balanceField != null ? balanceField.get() : 0L);
            } else {
                balanceDesc = null;
            }
            long signedInDirty = dirtyFlags & 0x4202L;
            if (signedInDirty != 0) {
                ObservableBoolean signedInField;
                if (viewModel != null) {
                    signedInField = viewModel.inviteCodeUsed;
                } else {
                    signedInField = null;
                }
                updateRegistration(1, signedInField);

                // The sign-in row is hidden (GONE) while viewModel.inviteCodeUsed is true, and
                // shown when it is false or when the model or field is null.
                boolean userloging;
                if (signedInField != null) {
                    userloging = signedInField.get();
                } else {
                    userloging = false;
                }
                if (signedInDirty != 0) {
                    if (userloging) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // read viewModel.signedIn.get() ? View.GONE : View.VISIBLE
                signInMenuVisibility = userloging ? View.GONE : View.VISIBLE;
            } else {
                signInMenuVisibility = 0;
            }
            if ((dirtyFlags & 0x4204L) != 0) {
                ObservableInt messageBadgeField;
                if (viewModel != null) {
                    messageBadgeField = viewModel.messageVisible;
                } else {
                    messageBadgeField = null;
                }
                updateRegistration(2, messageBadgeField);

                // The int is used as-is as a View visibility constant; a null field gives 0, which
                // equals View.VISIBLE, so the badge shows.
                if (messageBadgeField != null) {
                    messageBadgeVisibility = messageBadgeField.get();
                } else {
                    messageBadgeVisibility = 0;
                }
            } else {
                messageBadgeVisibility = 0;
            }
            if ((dirtyFlags & 0x4208L) != 0) {
                ObservableLong coinsField;
                if (viewModel != null) {
                    coinsField = viewModel.chipBalance;
                } else {
                    coinsField = null;
                }
                updateRegistration(3, coinsField);
                // read NumberFormatter.format(viewModel.coins.get())
                coinsDesc = NumberFormatter.formatCount(coinsField != null ? coinsField.get() : 0L);
            } else {
                coinsDesc = null;
            }
            // The task flag is applied to badgeView, with the same null-to-VISIBLE default.
            if ((dirtyFlags & 0x4210L) != 0) {
                ObservableInt taskBadgeField;
                if (viewModel != null) {
                    taskBadgeField = viewModel.taskVisible;
                } else {
                    taskBadgeField = null;
                }
                updateRegistration(4, taskBadgeField);

                if (taskBadgeField != null) {
                    taskBadgeVisibility = taskBadgeField.get();
                } else {
                    taskBadgeVisibility = 0;
                }
            } else {
                taskBadgeVisibility = 0;
            }
            // The lottery flag is applied to spacerView, with the same default.
            if ((dirtyFlags & 0x4220L) != 0) {
                ObservableInt noticeBadgeField;
                if (viewModel != null) {
                    noticeBadgeField = viewModel.lotteryVisible;
                } else {
                    noticeBadgeField = null;
                }
                updateRegistration(5, noticeBadgeField);

                if (noticeBadgeField != null) {
                    noticeBadgeVisibility = noticeBadgeField.get();
                } else {
                    noticeBadgeVisibility = 0;
                }
            } else {
                noticeBadgeVisibility = 0;
            }
            // 0x7e40 is the union of the user-dependent masks 0x5a40, 0x4a40, 0x6240 and 0x4640,
            // so userCache is re-registered whenever any of them is dirty.
            if ((dirtyFlags & 0x7e40L) != 0) {
                if (viewModel != null) {
                    userInfo = viewModel.userCache;
                } else {
                    userInfo = null;
                }
                // Slot 6 registers the whole user record, and onChangeUserInfo turns its
                // per-property ids into separate bits.
                updateRegistration(6, userInfo);

                // 0x5a40 covers whole-record, uid, username, model and full changes, which is
                // everything that can change the nickname text.
                long loggedOutDirty = dirtyFlags & 0x5a40L;
                if (loggedOutDirty != 0) {
                    // an id of -1 means that no user is logged in
                    loggedOut = (userInfo != null ? userInfo.getUid() : 0L) == -1L;
                    // A null record reads as uid 0, so it counts as logged in, and the nickname is
                    // then set to null below.
                    if (loggedOutDirty != 0) {
                        // Bit 0x20000, set only for a logged-in user, is what later selects the
                        // username as the nickname.
                        if (loggedOut) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x4a40L) != 0) {
                        if (loggedOut) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }

                    // Example: uid -1 gives GONE and hides inviteCodeText and userIdLabel, while
                    // uid 42 gives VISIBLE.
                    if ((dirtyFlags & 0x4a40L) != 0 && loggedOut) {
                        userDetailVisibility = View.GONE;
                    } else {
                        userDetailVisibility = View.VISIBLE;
                    }
                } else {
                    userDetailVisibility = 0;
                    loggedOut = false;
                }

                // Formats R.string.user_id with getUserId(); with no user record the argument
                // passed is null.
                if ((dirtyFlags & 0x6240L) != 0) {
                    String idText = userInfo != null ? userInfo.getUserId() : null;
                    // read userIdLabel.getResources().getString(R.string.user_id, viewModel.userInfo.getIdText())
                    userIdDesc = userIdLabel.getResources().getString(com.braletor.joy.R.string.user_id, idText);
                } else {
                    userIdDesc = null;
                }
                // The URL is read only when its mask is dirty and a record exists, otherwise null
                // goes to the image loader.
                if ((dirtyFlags & 0x4640L) != 0 && userInfo != null) {
                    userAvatarUrl = userInfo.getAvatarUrl();
                } else {
                    userAvatarUrl = null;
                }
            } else {
                // These defaults are never written out, because the user-dependent writes below
                // are guarded by masks inside 0x7e40.
                userIdDesc = null;
                userAvatarUrl = null;
                userInfo = null;
                userDetailVisibility = 0;
                loggedOut = false;
            }
            // A null model, field or value passes null to inviteCodeText.
            if ((dirtyFlags & 0x4280L) != 0) {
                android.databinding.ObservableField<String> inviteCodeField;
                if (viewModel != null) {
                    inviteCodeField = viewModel.inviteCode;
                } else {
                    inviteCodeField = null;
                }
                updateRegistration(7, inviteCodeField);

                if (inviteCodeField != null) {
                    inviteCode = inviteCodeField.get();
                } else {
                    inviteCode = null;
                }
            } else {
                inviteCode = null;
            }
            long joyAmountDirty = dirtyFlags & 0x4300L;
            if (joyAmountDirty != 0) {
                ObservableLong joyCountSum;
                if (viewModel != null) {
                    joyCountSum = viewModel.joyBalance;
                } else {
                    joyCountSum = null;
                }
                // Slot 8 links joyBalance to onChangeJoyAmount.
                updateRegistration(8, joyCountSum);

                long level;
                if (joyCountSum != null) {
                    level = joyCountSum.get();
                } else {
                    level = 0L;
                }
                joyAmountDesc = NumberFormatter.formatCount(level);
                // Integer division rounds toward zero: a balance of 125 gives 12, and 9 gives 0.
                long joyAboutAmount = level / 10L;
                if (joyAmountDirty != 0) {
                    if (level > 9L) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                String joyAbountPlus = NumberFormatter.formatCount(joyAboutAmount);
                // Above 9 the about line shows (125 gives VISIBLE with 12 formatted into
                // R.string.me_joy_about); otherwise it is INVISIBLE and keeps its space in the
                // layout.
                joyAboutVisibility = (level > 9L) ? View.VISIBLE : View.INVISIBLE;
                // read joyAboutText.getResources().getString(R.string.me_joy_about, NumberFormatter.formatAbout(viewModel.joyAmount.get() / 10))
                joyAboutDesc = joyAboutText.getResources().getString(com.braletor.joy.R.string.me_joy_about, joyAbountPlus);
            } else {
                joyAboutDesc = null;
                joyAboutVisibility = 0;
                joyAmountDesc = null;
            }
        } else {
            // No bit is set, so only defaults are assigned and none of them is written out.
            joyAboutDesc = null;
            joyAboutVisibility = 0;
            joyAmountDesc = null;
            balanceDesc = null;
            signInMenuVisibility = 0;
            noticeBadgeVisibility = 0;
            userInfo = null;
            inviteCode = null;
            userIdDesc = null;
            messageBadgeVisibility = 0;
            coinsDesc = null;
            taskBadgeVisibility = 0;
            userDetailVisibility = 0;
            loggedOut = false;
            userAvatarUrl = null;
        }
        // The username is taken only when the user block marked the logged-in bit 0x20000; a
        // logged-out user (uid -1) replaces it with R.string.not_login_in.
        String nicknameDesc = (dirtyFlags & 0x20000L) != 0 && userInfo != null ? userInfo.getUsername() : null;
        long nicknameDirty = dirtyFlags & 0x5a40L;
        if (nicknameDirty != 0) {
            if (loggedOut) {
                nicknameDesc = nicknameText.getResources().getString(com.braletor.joy.R.string.not_login_in);
            }
        } else {
            nicknameDesc = null;
        }
        // Listeners are attached only on full invalidation because the listener objects are final
        // and never change.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.avatarImage.setOnClickListener(inviteClickListener);
            this.profileArrow.setOnClickListener(avatarClickListener);
            this.noticeMenu.setOnClickListener(strategyClickListener);
            this.signInMenu.setOnClickListener(settingsClickListener);
            this.containerLayout.setOnClickListener(headerClickListener);
            this.userIdText.setOnClickListener(coinsClickListener);
            this.joyLayout.setOnClickListener(notificationClickListener);
            this.nicknameText.setOnClickListener(signInClickListener);
            this.bottomMenu.setOnClickListener(hintClickListener);
            this.coinsActionLayout.setOnClickListener(divideClickListener);
            this.taskMenu.setOnClickListener(taskClickListener);
            this.userIdLabel.setOnClickListener(chipsClickListener);
            this.coinsLayout.setOnClickListener(inviteCodeClickListener);
        }
        if ((dirtyFlags & 0x4640L) != 0) {
            // Reloads the avatar when the whole record, its avatarUrl, the model or everything
            // changed; a null URL is passed through as is.
            ImageBindings.loadImage(this.avatarImage, (String) null, userAvatarUrl, (String) null, (String) null, (String) null, 0, 0, 0);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            this.signInMenu.setVisibility(signInMenuVisibility);
        }
        if ((dirtyFlags & 0x4280L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCodeText, inviteCode);
        }
        // One visibility value hides or shows both the invite code text and the user id label.
        if ((dirtyFlags & 0x4a40L) != 0) {
            this.inviteCodeText.setVisibility(userDetailVisibility);
            this.userIdLabel.setVisibility(userDetailVisibility);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceDesc);
        }
        if ((dirtyFlags & 0x4208L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, coinsDesc);
        }
        if ((dirtyFlags & 0x4210L) != 0) {
            this.badgeView.setVisibility(taskBadgeVisibility);
        }
        if ((dirtyFlags & 0x4220L) != 0) {
            this.spacerView.setVisibility(noticeBadgeVisibility);
        }
        // All three joy writes share one mask because they come from the same balance read.
        if ((dirtyFlags & 0x4300L) != 0) {
            this.joyAboutText.setVisibility(joyAboutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.joyAboutText, joyAboutDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.joyCountText, joyAmountDesc);
        }
        // Uses the mask kept from above, so the nickname is written whenever the logged-out state
        // or the username may have changed.
        if (nicknameDirty != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nicknameDesc);
        }
        if ((dirtyFlags & 0x4204L) != 0) {
            this.messageBadge.setVisibility(messageBadgeVisibility);
        }
        if ((dirtyFlags & 0x6240L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userIdLabel, userIdDesc);
        }
    }

    /**
     * Each case copies viewModel to a local and calls it only when it is non-null, so a click
     * before setViewModel, or after a null model is set, does nothing; ids outside 1 to 13 fall
     * through. Several ids share an action: 1, 2 and 4 open profile editing, 5 and 6 the joy
     * screen, 8 and 9 chip purchase.
     */
    @Override
    public final void onItemClick(int _internalCallbackViewId, View viewArg) {
        switch (_internalCallbackViewId) {
            case 1:
                boolean viewModel1NotNull = false;
                MainViewModel viewModel1 = viewModel;
                viewModel1NotNull = (viewModel1 != null);
                if (viewModel1NotNull) {
                    viewModel1.openEditProfile();
                }
                break;
            case 2:
                boolean viewModel2NotNull = false;
                MainViewModel viewModel2 = viewModel;
                viewModel2NotNull = (viewModel2 != null);
                if (viewModel2NotNull) {
                    viewModel2.openEditProfile();
                }
                break;
            case 3:
                boolean viewModel3NotNull = false;
                MainViewModel viewModel3 = viewModel;
                viewModel3NotNull = (viewModel3 != null);
                if (viewModel3NotNull) {
                    viewModel3.copyInviteCode();
                }
                break;
            case 4:
                boolean viewModel4NotNull = false;
                MainViewModel viewModel4 = viewModel;
                viewModel4NotNull = (viewModel4 != null);
                if (viewModel4NotNull) {
                    viewModel4.openEditProfile();
                }
                break;
            case 5:
                boolean viewModel5NotNull = false;
                MainViewModel viewModel5 = viewModel;
                viewModel5NotNull = (viewModel5 != null);
                if (viewModel5NotNull) {
                    viewModel5.openMyJoy();
                }
                break;
            case 6:
                boolean viewModel6NotNull = false;
                MainViewModel viewModel6 = viewModel;
                viewModel6NotNull = (viewModel6 != null);
                if (viewModel6NotNull) {
                    viewModel6.openMyJoy();
                }
                break;
            case 7:
                boolean viewModel7NotNull = false;
                MainViewModel viewModel7 = viewModel;
                viewModel7NotNull = (viewModel7 != null);
                if (viewModel7NotNull) {
                    viewModel7.openRedeem();
                }
                break;
            case 8:
                boolean viewModel8NotNull = false;
                MainViewModel viewModel8 = viewModel;
                viewModel8NotNull = (viewModel8 != null);
                if (viewModel8NotNull) {
                    viewModel8.openChipPurchase();
                }
                break;
            case 9:
                boolean viewModel9NotNull = false;
                MainViewModel viewModel9 = viewModel;
                viewModel9NotNull = (viewModel9 != null);
                if (viewModel9NotNull) {
                    viewModel9.openChipPurchase();
                }
                break;
            case 10:
                boolean viewModel10NotNull = false;
                MainViewModel viewModel10 = viewModel;
                viewModel10NotNull = (viewModel10 != null);
                if (viewModel10NotNull) {
                    viewModel10.openTasks();
                }
                break;
            case 11:
                boolean viewModel11NotNull = false;
                MainViewModel viewModel11 = viewModel;
                viewModel11NotNull = (viewModel11 != null);
                if (viewModel11NotNull) {
                    viewModel11.openInviteCodeInput();
                }
                break;
            case 12:
                boolean viewModel12NotNull = false;
                MainViewModel viewModel12 = viewModel;
                viewModel12NotNull = (viewModel12 != null);
                if (viewModel12NotNull) {
                    viewModel12.openHelp();
                }
                break;
            case 13:
                boolean viewModel13NotNull = false;
                MainViewModel viewModel13 = viewModel;
                viewModel13NotNull = (viewModel13 != null);
                if (viewModel13NotNull) {
                    viewModel13.openSettings();
                }
                break;
        }
    }
}
