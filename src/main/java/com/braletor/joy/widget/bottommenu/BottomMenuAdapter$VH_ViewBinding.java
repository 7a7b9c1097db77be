/*
 * Wires the views of one bottom-menu row into a BottomMenuAdapter.VH. The constructor looks the
 * views up in the row view and assigns the holder's fields, and unbind sets those fields back to
 * null.
 */
package com.braletor.joy.widget.bottommenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braletor.joy.R;

public class BottomMenuAdapter$VH_ViewBinding implements Unbinder {
  private BottomMenuAdapter.VH target;

  @UiThread
  public BottomMenuAdapter$VH_ViewBinding(BottomMenuAdapter.VH target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.mTvItem, "field 'mTvItem'", TextView.class);
    target.mMenuLayout = Utils.findRequiredView(source, R.id.mMenuLayout, "field 'mMenuLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuAdapter.VH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mMenuLayout = null;
  }
}
