/*
 * Binds the chat list screen by locating the root layout, the RecyclerView and the
 * SmartRefreshLayout. On the first pass it only marks the RecyclerView as fixed-size. The view
 * model is stored but never drives any view, so nothing further is bound after that pass.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.R;
import com.braletor.joy.controller.main.viewmodel.ChatViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// CHECKSTYLE:OFF
public class ChatBinding extends ChatBaseBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    // There is no included layout, so mapBindings receives null here.
    includedLayouts = null;
  }

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    // refresh_view is found by id into slot 2. Slots 0 and 1 carry binding tags and are cleared in
    // the constructor.
    viewIdMap.put(R.id.refresh_view, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      , (SmartRefreshLayout) bindings[2]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the initial-binding bit 0x2 is set, and it is the single bit executeBindings tests.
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
  public void setViewModel(@Nullable ChatViewModel ViewModel) {
    // Only stores the model. There is no dirty bit, no property notification and no rebind
    // request, so the screen does not react to a new view model.
    this.viewModel = ViewModel;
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
    if ((dirtyFlags & 0x2L) != 0) {
        // Marks the RecyclerView as fixed-size on the first pass, so changes in adapter content
        // are treated as not changing the RecyclerView's own size.
        this.recyclerView.setHasFixedSize(true);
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
