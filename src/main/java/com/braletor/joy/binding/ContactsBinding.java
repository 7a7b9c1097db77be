/*
 * Binds the contacts screen by locating five views, passing four to the base class and keeping the
 * outer root itself. On the first pass it only marks the contact list RecyclerView as fixed-size.
 * The view model is stored without marking anything dirty, so later passes do nothing.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.controller.contacts.viewmodel.ContactsViewModel;

// CHECKSTYLE:OFF
public class ContactsBinding extends ContactsBaseBinding  {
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
    // Slots 2 to 4 are found by view id. Slots 0 and 1 are found by binding tags and then cleared
    // in the constructor.
    viewIdMap.put(R.id.title_bar, 2);
    viewIdMap.put(R.id.back, 3);
    viewIdMap.put(R.id.invite_all, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout5;

  public ContactsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private ContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable is registered, so onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (TextView) bindings[4]
      , (RecyclerView) bindings[1]
      , (RelativeLayout) bindings[2]
      );
    // rootLayout5 is the outer root in slot 0, which is distinct from the base class's rootLayout
    // taken from slot 2.
    this.rootLayout5 = (RelativeLayout) bindings[0];
    this.rootLayout5.setTag(null);
    this.contactList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-binding bit 0x2, which is the single bit executeBindings tests.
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
  public void setViewModel(@Nullable ContactsViewModel ViewModel) {
    // Only stores the model. There is no dirty bit or rebind request, so no view changes when the
    // model is replaced.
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
    // Marks the contact list as fixed-size on the first pass. This does not run again unless
    // invalidateAll is called.
    if ((dirtyFlags & 0x2L) != 0) {
        this.contactList.setHasFixedSize(true);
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
