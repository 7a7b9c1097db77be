/*
 * Binds the championship screen to a ChampionshipViewModel. It locates twelve views, gives eleven
 * of them to the base class, and attaches one click listener to primaryText that opens the wallet
 * page through the view model. No observable is watched, so dirtyFlags only tracks the initial
 * pass and view-model replacement. executeBindings does no work beyond attaching that listener
 * once.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.championship.viewmodel.ChampionshipViewModel;
import com.evlaza.common.widget.AspectRationImageView;

// CHECKSTYLE:OFF
public class ChampionshipBinding extends ChampionshipBaseBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    // There is no included layout, so mapBindings receives null for this argument.
    includedLayouts = null;
  }

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Slots 2 to 11 are found by view id. Slots 0 and 1 are found by their binding tags.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.top_bar, 2);
    viewIdMap.put(R.id.back, 3);
    viewIdMap.put(R.id.title, 4);
    viewIdMap.put(R.id.danMuView, 5);
    viewIdMap.put(R.id.championship_joy, 6);
    viewIdMap.put(R.id.joy_champion_title, 7);
    viewIdMap.put(R.id.championship_challenge, 8);
    viewIdMap.put(R.id.challenge_champion_title, 9);
    viewIdMap.put(R.id.championship_more, 10);
    viewIdMap.put(R.id.more_champion_title, 11);
  }

  // views
  @NonNull
  private final LinearLayout contentLayout;

  // listeners
  @Nullable
  private final View.OnClickListener primaryClickListener;

  public ChampionshipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private ChampionshipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this binding registers no observables, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (TextView) bindings[9]
      , (AspectRationImageView) bindings[8]
      , (AspectRationImageView) bindings[6]
      , (AspectRationImageView) bindings[10]
      , (DanMuView) bindings[5]
      , (TextView) bindings[1]
      , (TextView) bindings[7]
      , (TextView) bindings[11]
      , (TextView) bindings[4]
      , (RelativeLayout) bindings[2]
      );
    // Clears the marker tag mapBindings used to find primaryText, the only view that gets a
    // listener.
    this.primaryText.setTag(null);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // listeners
    primaryClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-binding bit 0x2, which is the single bit executeBindings acts on.
        dirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable ChampionshipViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 causes a rebind, but executeBindings tests only 0x2, so no view changes. The new
      // model is picked up the next time primaryText is clicked.
      dirtyFlags |= 0x1L;
    }
    super.notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChampionshipViewModel viewModel = this.viewModel;

    // Only the initial pass attaches the listener. Later passes caused by setViewModel leave it as
    // it is.
    if ((dirtyFlags & 0x2L) != 0) {
        this.primaryText.setOnClickListener(primaryClickListener);
    }
  }

  @Override
  public final void onItemClick(int sourceId , View view) {
    ChampionshipViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.openWalletPage();
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): initial binding
    flag mapping end*/
}
// CHECKSTYLE:ON
