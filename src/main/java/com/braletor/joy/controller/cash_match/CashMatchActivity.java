/*
 * Activity that hosts CashMatchFragment as its root content. The fragment comes from ARouter's
 * "/cash_match/fragment" route, and the EventBus injected into the field is handed back to the
 * base class.
 */
package com.braletor.joy.controller.cash_match;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/cash_match/activity")
public class CashMatchActivity extends BaseActivity {
  @Inject EventBus eventBus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A new root fragment is loaded only when none of this class is found, so a fragment already
    // restored on recreation is not stacked a second time.
    CashMatchFragment contestFragment = (CashMatchFragment) findFragment(CashMatchFragment.class);
    if (contestFragment == null) {
      loadRootFragment(android.R.id.content,
              (CashMatchFragment) ARouter.getInstance().build("/cash_match/fragment").navigation());
    }
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }
}
