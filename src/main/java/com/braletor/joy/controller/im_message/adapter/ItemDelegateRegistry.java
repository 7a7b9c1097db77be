/*
 * Maps each message view type to the provider that binds it and registers that provider's layout
 * with the adapter's MultiTypeDelegate at the same time. dispatchBind picks the provider from the
 * holder's view type.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.support.v4.util.SparseArrayCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.braletor.joy.im.types.IMMessage;

class ItemDelegateRegistry {

  private SparseArrayCompat<BaseMessageProvider> delegates = new SparseArrayCompat<>();
  private MultiTypeDelegate<IMMessage> typeDelegate;

  ItemDelegateRegistry(MultiTypeDelegate<IMMessage> typeDelegate) {
    this.typeDelegate = typeDelegate;
  }

  /**
   * Registering a type twice replaces the stored provider. Returns this so that registrations can
   * be chained.
   */
  ItemDelegateRegistry registerDelegate(int type, BaseMessageProvider delegate) {
    delegates.put(type, delegate);
    typeDelegate.registerItemType(type, delegate.getLayoutId());
    return this;
  }

  void dispatchBind(BaseViewHolder helper, IMMessage item) {
    BaseMessageProvider delegate = delegates.get(helper.getItemViewType());
    if (delegate != null) {
      delegate.bind(helper, item);
    }
  }
}
