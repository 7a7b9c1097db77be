/*
 * Routes activity results to AccountKitFragment. Request code 11 calls accountKitBindResult with
 * the result intent and reports the result as handled. Every other code returns false, and the
 * result code is never examined.
 */
package com.braletor.joy.controller.login.fragment;

import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class AccountKitFragment$$OnActivityResult<T extends AccountKitFragment> implements IOnActivityResult<T> {
  @Override
  public boolean onResult(T host, int requestCode, int resultCode, Intent data) {
    boolean result = false;
    switch (requestCode) {
      case 11:
        host.accountKitBindResult(data);
        result=true;
        break;
      default:
        break;
    }
    return result;
  }
}
