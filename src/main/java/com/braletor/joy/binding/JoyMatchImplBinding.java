/*
 * Binds the match screen and routes its clicks. The constructor maps a 16-slot view array, which
 * includes a menu layout at slot 10, hands nine of those views to the parent, keeps seven more,
 * and creates eight click listeners that each carry a source id. invalidateAll sets bit 0x8 and
 * also invalidates the included binding; executeBindings then attaches the listeners and always
 * runs the included binding's pass. A click reaches onItemClick with its source id, which either
 * calls one of four view model methods or asks the fragment to start a match at one of four
 * MatchConfig levels. The view model and fragment are read at click time, so setting them needs no
 * listener rebinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel;
import com.braletor.joy.widget.JoyContestItem;

public class JoyMatchImplBinding extends JoyMatchBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The count of 16 is the number of slots. The layout ui_dynamic_activities is included
        // inside the view at slot 2, and its binding lands in slot 10.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(2
                , new String[]{"ui_dynamic_activities"}
                , new int[]{10}
                , new int[]{R.layout.ui_dynamic_activities});
        viewsWithIds = new SparseIntArray();
        // Slots 11 to 15 are found by id. Slots 0 to 9 are tagged views, and the constructor
        // clears each of their tags.
        viewsWithIds.put(R.id.top_bar, 11);
        viewsWithIds.put(R.id.back, 12);
        viewsWithIds.put(R.id.title, 13);
        viewsWithIds.put(R.id.danMuView, 14);
        viewsWithIds.put(R.id.free_joy, 15);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout6;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView textMatchOne;
    @NonNull
    private final TextView textMatchTwo;
    @NonNull
    private final JoyContestItem contestItemOne;
    @NonNull
    private final JoyContestItem contestItemTwo;
    @NonNull
    private final JoyContestItem contestItemThree;
    // listeners
    @Nullable
    private final View.OnClickListener joinListener;
    @Nullable
    private final View.OnClickListener backListener;
    @Nullable
    private final View.OnClickListener levelThreeListener;
    @Nullable
    private final View.OnClickListener levelFourListener;
    @Nullable
    private final View.OnClickListener levelZeroListener;
    @Nullable
    private final View.OnClickListener levelOneListener;
    @Nullable
    private final View.OnClickListener recordListener;
    @Nullable
    private final View.OnClickListener rankListener;

    public JoyMatchImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private JoyMatchImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and onFieldChange treats local field 0 as the included binding.
        // The parent's titleText, bottomText and contestItem receive the tagged slots 5, 1 and 7,
        // while hintText and rootLayout receive the views with ids title and top_bar.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (com.anbetter.danmuku.DanMuView) bindings[14]
                , (MoreMenuBaseBinding) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[1]
                , (com.braletor.joy.widget.JoyContestItem) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
        );
        this.titleText.setTag(null);
        this.bottomText.setTag(null);
        this.contestItem.setTag(null);
        this.rootLayout6 = (RelativeLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.textMatchOne = (TextView) bindings[3];
        this.textMatchOne.setTag(null);
        this.textMatchTwo = (TextView) bindings[4];
        this.textMatchTwo.setTag(null);
        this.contestItemOne = (JoyContestItem) bindings[6];
        this.contestItemOne.setTag(null);
        this.contestItemTwo = (JoyContestItem) bindings[8];
        this.contestItemTwo.setTag(null);
        this.contestItemThree = (JoyContestItem) bindings[9];
        this.contestItemThree.setTag(null);
        setRootTag(root);
        // listeners
        joinListener = new PositionClickListener(this, 2);
        // The second argument is the source id that onItemClick switches on. The ids 1 to 8 each
        // match one case there, so changing an id here means changing its case as well.
        backListener = new PositionClickListener(this, 1);
        levelThreeListener = new PositionClickListener(this, 7);
        levelFourListener = new PositionClickListener(this, 8);
        levelZeroListener = new PositionClickListener(this, 5);
        levelOneListener = new PositionClickListener(this, 6);
        recordListener = new PositionClickListener(this, 3);
        rankListener = new PositionClickListener(this, 4);
        // Runs last, after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind; 0x1, 0x2 and 0x4 stand for the included layout, the view
            // model and the fragment.
            dirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        includeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JoyMatchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings makes no view update for the view model bit; the new value takes
            // effect at the next click, because onItemClick reads the field.
            dirtyFlags |= 0x2L;
        }
        // Observers are notified of the property change before the rebind is requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable JoyMatchFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Works the same way as setViewModel, using bit 0x4; the fragment is read by the level
            // clicks.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included menu binding; for any other id the method reports
                // no change.
                return onChangeIncludeLayout((MoreMenuBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeLayout(MoreMenuBaseBinding includeLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to all of the included binding's properties sets bit 0x1 and returns
            // true; a single-property change returns false.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel viewModel = this.viewModel;
        com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment fragment = this.fragment;
        // The listeners are final and are set only on a full rebind, so later passes skip this
        // block.
        if ((dirtyFlags & 0x8L) != 0) {
            // The source ids in effect are titleText 4, bottomText 1, contestItem 6, textMatchOne
            // 2, textMatchTwo 3, contestItemOne 5, contestItemTwo 7 and contestItemThree 8. For
            // example, a tap on titleText reaches case 4 and calls openTraining.
            this.titleText.setOnClickListener(this.rankListener);
            this.bottomText.setOnClickListener(this.backListener);
            this.contestItem.setOnClickListener(this.levelOneListener);
            this.textMatchOne.setOnClickListener(this.joinListener);
            this.textMatchTwo.setOnClickListener(this.recordListener);
            this.contestItemOne.setOnClickListener(this.levelZeroListener);
            this.contestItemTwo.setOnClickListener(this.levelThreeListener);
            this.contestItemThree.setOnClickListener(this.levelFourListener);
        }
        // Runs on every pass, whatever bits were set, so the included binding can apply its own
        // pending changes.
        executeBindingsOn(includeLayout);
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Cases 1 to 4 call view model methods, and cases 5 to 8 start a match at levels 0 to 3.
        // An unknown id, or a null view model or fragment, does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // When setViewModel has not been called, the field is null and the click does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from bottomText, whose listener carries id 1.
                    viewModel.openChampionship();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from textMatchOne, whose listener carries id 2.
                    viewModel.openWallet();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from textMatchTwo, whose listener carries id 3.
                    viewModel.openBattle();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.viewmodel.JoyMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from titleText, whose listener carries id 4.
                    viewModel.openTraining();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_0()
                com.evlaza.model.cash_fights.types.MatchConfig joyLevel0 = null;


                // Case 5 passes MatchConfig.joyLevel_0() to startMatch; cases 6 to 8 do the same
                // with levels 1, 2 and 3.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_0();
                    joyLevel0 = com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_0();
                    fragment.startMatch(joyLevel0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_1()
                com.evlaza.model.cash_fights.types.MatchConfig joyLevel1 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_1();
                    joyLevel1 = com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_1();
                    // Reached from contestItem, whose listener carries id 6.
                    fragment.startMatch(joyLevel1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_2()
                com.evlaza.model.cash_fights.types.MatchConfig joyLevel2 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_2();
                    joyLevel2 = com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_2();
                    fragment.startMatch(joyLevel2);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_3()
                com.evlaza.model.cash_fights.types.MatchConfig joyLevel3 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_3();
                    joyLevel3 = com.evlaza.model.cash_fights.types.MatchConfig.joyLevel_3();
                    fragment.startMatch(joyLevel3);
                }
                break;
            }
        }
    }
    // dirty flag
    private long dirtyFlags = -1;

}
