/*
 * ARouter autowiring for ProficientLockDialog. It copies the "lock_type" string from the dialog's
 * arguments Bundle into the lock_type field, and logs an error when that value is absent.
 */
package com.braletor.joy.controller.cash_match.fragment;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ProficientLockDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProficientLockDialog substitute = (ProficientLockDialog)target;
    // The dialog must be created with an arguments Bundle, because getArguments() is dereferenced
    // directly.
    substitute.lock_type = substitute.getArguments().getString("lock_type");
      // A missing value only logs. The field stays null, and the dialog then matches neither lock
      // type in initViews.
      if (null == substitute.lock_type) {
          Log.e("ARouter::", "The field 'lock_type' is null, in class '" + ProficientLockDialog.class.getName() + "!");
      }
  }
}
