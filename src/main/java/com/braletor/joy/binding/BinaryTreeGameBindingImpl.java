/*
 * Binds the binary tree game layout: it maps the inflated views into an array, passes them to the
 * parent and keeps a dirty-flag word under its own lock. invalidateAll sets bit 0x2 and asks for a
 * rebind. executeBindings later takes and clears the flags and, while 0x2 is set, writes the
 * formatted content-number text. No observable is registered, so that text is written at
 * construction and again only after another invalidateAll. setViewModel stores the model and
 * leaves the flags alone.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.widget.BinaryTreeLayout;
import com.braletor.joy.widget.SlotMachineGame;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

public class BinaryTreeGameBindingImpl extends BinaryTreeGameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;


  /**
   * Maps view ids to slots in the bindings array; slot 0 (the root) and slot 1 (the content-number
   * view) have no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  /**
   * Pending-change bits, guarded by synchronized(this); 0x2 means a full rebind. The field starts
   * at -1 with every bit set, and the constructor's invalidateAll replaces that value.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.countdown, 2);
    sViewsWithIds.put(R.id.game_layout, 3);
    sViewsWithIds.put(R.id.game_icon, 4);
    sViewsWithIds.put(R.id.win_count, 5);
    sViewsWithIds.put(R.id.ultimate_battle, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.for_top, 8);
    sViewsWithIds.put(R.id.game_slot, 9);
    sViewsWithIds.put(R.id.slot_machine, 10);
    sViewsWithIds.put(R.id.binary_tree, 11);
    sViewsWithIds.put(R.id.button_text, 12);
    sViewsWithIds.put(R.id.top_bar, 13);
    sViewsWithIds.put(R.id.pop, 14);
  }

  public BinaryTreeGameBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 15 is the slot count: the root at 0, the content-number view at 1, and the thirteen
    // id-mapped views at 2 to 14.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 15  , sIncludes, sViewsWithIds));
  }

  private BinaryTreeGameBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Zero observed fields. The slots are cast in the parent constructor's parameter order, so
    // moving a view to another slot must be mirrored here.
    super(_bindingComponent, _root, 0
        , (BinaryTreeLayout) _bindings[11]
        , (TextView) _bindings[12]
        , (TextSwitcher) _bindings[2]
        , (TextView) _bindings[8]
        , (SimpleDraweeView) _bindings[4]
        , (LinearLayout) _bindings[3]
        , (ShapeRelativeLayout) _bindings[9]
        , (TextView) _bindings[1]
        , (ImageView) _bindings[14]
        , (SlotMachineGame) _bindings[10]
        , (TextView) _bindings[7]
        , (RelativeLayout) _bindings[13]
        , (TextView) _bindings[6]
        , (TextView) _bindings[5]
        );
    this.rootLayout = (RelativeLayout) _bindings[0];
    // Clears the tags on the root and content-number views once they are mapped; setRootTag then
    // attaches this binding to the root view.
    this.rootLayout.setTag(null);
    this.contentNumberView.setTag(null);
    setRootTag(_root);

    // Must run after every field is assigned, because the rebind it schedules writes to
    // contentNumberView.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing, so any other bit is dropped; 0x2 is the only bit
        // executeBindings checks.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a pass is still pending; the lock pairs with every writer of
        // mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void setViewModel(@Nullable HappyChallengeViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the lock, so a change flagged during this pass sets new
    // bits and gets its own later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Formats happy_content_number with the arguments 0 and 8; the text does not depend on the
        // model.
        TextViewBindingAdapter.setText(this.contentNumberView, contentNumberView.getResources().getString(R.string.happy_content_number, 0, 8));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
