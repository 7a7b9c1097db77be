/*
 * Routes activity results to the fragment: only request code 10 with RESULT_OK reaches onContest,
 * and onResult returns true only in that case.
 */
package com.braletor.joy.controller.friends.fragment;

import android.app.Activity;
import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class FriendPagerFragment$$OnActivityResult<T extends FriendPagerFragment> implements IOnActivityResult<T> {
  @Override
  public boolean onResult(final T target, final int requestCode, final int resultCode, final Intent data) {
    // Only the contest picker's code 10 with RESULT_OK is handled.
    boolean resultHandled = true;
    if(requestCode == 10) {
      if(resultCode == Activity.RESULT_OK) {
        target.onContest((Intent) data);
      } else {
        resultHandled = false;
      }
    } else {
      resultHandled = false;
    }
    // Example: code 10 with RESULT_CANCELED, or code 11 with any result, returns false without
    // calling the target.
    return resultHandled;
  }
}
