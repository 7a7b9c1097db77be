/*
 * Binds the training screen layout on top of TrainingBinding and resolves 24 view slots. It sets
 * the toolbar title from a FusionGame and two score lines from the view model's score text. It
 * also sets the close button's click handler and, from App, the self avatar, the username and the
 * coin count. Setters and the observed score text set bits in dirtyFlags. executeBindings copies
 * and clears those bits and updates only the views whose mask matches. A single
 * TrainingClickListener is reused to forward clicks to the view model's toggleVoice.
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
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.evlaza.model.game.types.FusionGame;

public class TrainingBinding2 extends TrainingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created the first time a view model is bound and reused afterwards; withViewModel retargets
     * it on each pass.
     */
    private TrainingClickListener clickListener;
    static {
        // Slots 0 to 7 are filled from the layout's binding tags; these ids fill slots 8 to 23.
        sViewsWithIds.put(R.id.game_icon, 8);
        sViewsWithIds.put(R.id.self_info, 9);
        sViewsWithIds.put(R.id.best_layout, 10);
        sViewsWithIds.put(R.id.current_result, 11);
        sViewsWithIds.put(R.id.game_result, 12);
        sViewsWithIds.put(R.id.reward_layout, 13);
        sViewsWithIds.put(R.id.advertising_layout, 14);
        sViewsWithIds.put(R.id.advertising, 15);
        sViewsWithIds.put(R.id.reward, 16);
        sViewsWithIds.put(R.id.player_layout, 17);
        sViewsWithIds.put(R.id.players, 18);
        sViewsWithIds.put(R.id.random_avatar, 19);
        sViewsWithIds.put(R.id.start_layout, 20);
        sViewsWithIds.put(R.id.start, 21);
        sViewsWithIds.put(R.id.solo, 22);
        sViewsWithIds.put(R.id.rank, 23);
    }
    
    @NonNull
    private final RelativeLayout root;
    
    /**
     * Bits: 0x1 score text observable, 0x2 fusionGame, 0x4 view model, 0x8 full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long dirtyFlags = -1L;
    
    public TrainingBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    
    private TrainingBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Requests one observable slot. Arguments follow the TrainingBinding constructor's order,
        // and the root at slot 0 is kept in this class instead.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[15], (io.supercharge.shimmerlayout.ShimmerLayout) bindings[14], (com.facebook.drawee.view.SimpleDraweeView) bindings[4], (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[6], (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[7], (com.facebook.drawee.view.SimpleDraweeView) bindings[8], (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[17], (android.widget.TextView) bindings[18]
                , (com.braletor.joy.widget.RandomAvatarListView) bindings[19], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[16], (android.widget.LinearLayout) bindings[13], (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[21], (android.widget.LinearLayout) bindings[20], (com.braletor.joy.widget.TitleBar) bindings[1]);
        // Clears the binding tags on the views that receive values in executeBindings.
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.closeButton.setTag(null);
        this.rankText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.timeText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is inside every mask in executeBindings (0xa, 0xd, 0xc, 0x8), so this alone
            // rebinds everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setFusionGame(@Nullable FusionGame fusionGame) {
        this.mFusionGame = fusionGame;
        synchronized(this) {
            // 0x2 only matches mask 0xa, so a new FusionGame changes just the toolbar title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TrainingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 matches 0xd and 0xc, so the score lines and the close-button listener are
            // rebound.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's scoreText field, which is registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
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
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String nameFusionGame = null;
        com.evlaza.model.game.types.FusionGame fusionGame = mFusionGame;
        java.lang.String bestScoreViewModelScoreTextGet = null;
        java.lang.String bestViewModelScoreTextGet = null;
        com.braletor.joy.controller.training.viewmodel.TrainingViewModel viewModel = mViewModel;
        // viewModel1 is the same reference as viewModel; both read the one copy of mViewModel.
        com.braletor.joy.controller.training.viewmodel.TrainingViewModel viewModel1 = viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    
        // 0xa covers a new game or full invalidation; a null game leaves the title null.
        if ((dirtyFlags & 0xaL) != 0) {
        
                if (fusionGame != null) {
                    // read fusionGame.name
                    nameFusionGame = fusionGame.getName();
                }
        }
        TrainingBinding2.TrainingClickListener androidViewViewOnClickListenerMViewModel = null;
        if ((dirtyFlags & 0xdL) != 0) {
        
                if ((dirtyFlags & 0xcL) != 0) {
                    // With a null view model the listener stays null, so the close button's click
                    // handler is cleared.
                    if (viewModel != null) {
                        // read viewModel::toggleVoice
                        if (clickListener == null) {
                            clickListener = new TrainingBinding2.TrainingClickListener();
                        }
                        androidViewViewOnClickListenerMViewModel = clickListener
                                .withViewModel(viewModel);
                    }
                }
                if (viewModel1 != null) {
                    // read viewModel.scoreText
                    viewModelTitle = viewModel1.scoreText;
                }
                // Re-registering slot 0 on each pass moves observation to the current scoreText,
                // or drops it when the view model is null.
                updateRegistration(0, viewModelTitle);
                
        
                // Both getString calls receive the raw score text, because the second reads
                // bestViewModelScoreTextGet before reassigning it. nameText and levelText
                // therefore get the same best-score string.
                if (viewModelTitle != null) {
                    // read viewModel.scoreText.get()
                    bestViewModelScoreTextGet = viewModelTitle.get();
                }
                // read @{@string/training_best_score(viewModel.scoreText.get())}
                bestScoreViewModelScoreTextGet = nameText.getResources()
                        .getString(R.string.training_best_score, bestViewModelScoreTextGet);
                // read @{@string/training_best_score(viewModel.scoreText.get())}
                bestViewModelScoreTextGet = levelText.getResources()
                        .getString(R.string.training_best_score, bestViewModelScoreTextGet);
        }
        // Only full invalidation reads App. The avatar, the coin count shown in rankText and the
        // username shown in timeText are set once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
        
                // read App.getSelf().getAvatar_url()
                com.evlaza.common.utils.binding.ImageBindings.loadImage(this.avatarView, (java.lang.String) null, com.braletor.joy.app.App.getSelf().getAvatar_url(), (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 0, 0);
                // read NumberFormatter.formatCount(App.getInstance().getJoyAmount())
                android.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, com.evlaza.common.utils.NumberFormatter.formatCount(com.braletor.joy.app.App.getInstance().getJoyAmount()));
                // read App.getSelf().getUsername()
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, com.braletor.joy.app.App.getSelf().getUsername());
        }
        if ((dirtyFlags & 0xdL) != 0) {
        
                // Both texts are refreshed when the score text, the view model or everything
                // changes.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bestScoreViewModelScoreTextGet);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, bestViewModelScoreTextGet);
        }
        // Installs the reused listener, or null when there is no view model.
        if ((dirtyFlags & 0xcL) != 0) {
        
                // read viewModel::toggleVoice
                this.closeButton.setOnClickListener(androidViewViewOnClickListenerMViewModel);
        }
        // The toolbar title comes from fusionGame.getName().
        if ((dirtyFlags & 0xaL) != 0) {
        
                // read fusionGame.name
                this.toolbar.setTitle(nameFusionGame);
        }
    }
    // Listener Stub Implementations
    
    public static class TrainingClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each withViewModel call.
         */
        private TrainingViewModel value;
        public TrainingBinding2.TrainingClickListener withViewModel(TrainingViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener, rather than
            // one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to toggleVoice on the model most recently given to
            // withViewModel.
            this.value.toggleVoice(arg0); 
        }
    }
}
