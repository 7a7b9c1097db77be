/*
 * Routes activity results to ImMessageFragment. A REQUEST_CONTEST result with RESULT_OK goes to
 * onContest, and a REQUEST_BATTLE_RESULT result with RESULT_OK goes to onBattleResult.
 */
package com.braletor.joy.controller.im_message.fragment;

import android.app.Activity;
import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class ImMessageFragment$$OnActivityResult<T extends ImMessageFragment> implements IOnActivityResult<T> {
  @Override
  public boolean onResult(final T target, final int requestCode, final int resultCode, final Intent data) {
    // Starts true, and each unmatched branch sets it false, so the caller can tell that the result
    // was not consumed and the target was left untouched.
    boolean resultHandled = true;
    if(requestCode == ImMessageFragment.REQUEST_CONTEST) {
      if(resultCode == Activity.RESULT_OK) {
        target.onContest((Intent) data);
      } else {
        resultHandled = false;
      }
    } else if(requestCode == ImMessageFragment.REQUEST_BATTLE_RESULT) {
      if(resultCode == Activity.RESULT_OK) {
        target.onBattleResult((Intent) data);
      } else {
        resultHandled = false;
      }
    } else {
      resultHandled = false;
    }
    return resultHandled;
  }
}
