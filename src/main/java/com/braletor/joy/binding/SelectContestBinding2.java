/*
 * Binds the contest selection layout to SelectContestBinding. mapBindings fills five slots, and
 * the private constructor passes slots 4, 1, 2 and 3 to the superclass in that order. Slot 0, the
 * root, is neither passed on nor kept. setViewModel only stores the model. Because the layout has
 * no expressions, dirtyFlags just records whether executeBindings has run since invalidateAll.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import com.braletor.joy.R;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the contest selection screen: its bottom sheet (container, in the root CoordinatorLayout),
 * tab indicator and pager.
 */
public class SelectContestBinding2 extends SelectContestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers do not follow the superclass order: the container is slot 4 but is the first
    // view argument.
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.container, 4);
  }

  private long dirtyFlags = -1;

  public SelectContestBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: slot 0 for the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SelectContestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pair each slot with the view type its id holds; for example, bindings[4], the
    // container, is cast to RelativeLayout and passed first. Reordering these arguments would fail
    // the casts or bind the wrong views.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (MagicIndicator) bindings[1]
        , (View) bindings[2]
        , (ViewPager) bindings[3]
        );
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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

  /**
   * No rebind is requested, so setting a new model changes nothing on screen and leaves
   * hasPendingBindings as it was.
   */
  @Override
  public void setViewModel(@Nullable SelectContestViewModel viewModel) {
    // Only stores the variable: no expression of the layout reads it.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
