/*
 * Binds the GodView screen: it maps views into an array, fills rows from App values and routes a
 * click on the action row to the view model. The constructor builds the click callback and then
 * calls invalidateAll, which sets bit 0x2. The next executeBindings writes the channel into the
 * user row and the uid into the app-version row, and attaches the callback to the action row.
 * setViewModel sets bit 0x1 and requests a rebind, but executeBindings writes views only when 0x2
 * is set. Clicks reach onItemClick, which reads the model at click time.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.braletor.joy.widget.TitleBar;

public class GodViewBindingImpl extends GodViewBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;


  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Listener attached to the action row; built in the constructor with this binding as its
   * callback target and 1 as its position.
   */
  @Nullable
  private final View.OnClickListener mCallback;

  static {
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.local_game, 5);
    sViewsWithIds.put(R.id.push_token, 6);
    sViewsWithIds.put(R.id.version_info, 7);
    sViewsWithIds.put(R.id.ad_test, 8);
    sViewsWithIds.put(R.id.aaid, 9);
  }

  public GodViewBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Ten slots: the root at 0, the user, app-version and action rows at 1 to 3 without id
    // entries, and the six id-mapped views at 4 to 9.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10  , sIncludes, sViewsWithIds));
  }

  private GodViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (MenuItemLayout) _bindings[9]
        , (MenuItemLayout) _bindings[8]
        , (MenuItemLayout) _bindings[1]
        , (MenuItemLayout) _bindings[5]
        , (MenuItemLayout) _bindings[6]
        , (MenuItemLayout) _bindings[3]
        , (TitleBar) _bindings[4]
        , (MenuItemLayout) _bindings[2]
        , (MenuItemLayout) _bindings[7]
        );
    this.userItem.setTag(null);
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.actionItem.setTag(null);
    this.appVersionItem.setTag(null);
    setRootTag(_root);
    // Created before invalidateAll, so the rebind that attaches it to the action row never sees
    // null.
    mCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void setViewModel(@Nullable GodViewViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // ORed in, so a pending 0x2 full-rebind bit survives.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    GodViewViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x2L) != 0) {
        // These App values are read only during a full rebind; the rows do not change again until
        // invalidateAll runs.
        this.userItem.setContentText(App.getInstance().getChannel());
        this.actionItem.setOnClickListener(mCallback);
        this.appVersionItem.setContentText(String.valueOf(App.getUid2()));
    }
  }

  /**
   * Ignores position and view. Because the model is read at click time, a model set after binding
   * still receives clicks, and a click made while no model is set does nothing.
   */
  @Override
  public final void onItemClick(int position, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    GodViewViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.openTestPage();
    }
  }
}
