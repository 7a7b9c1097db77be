/*
 * Routes an activity result to the LoginFragment handler for its request code. Code 1 goes to
 * Google sign-in, 2 to Account Kit login and 3 to Account Kit phone binding. Any other code
 * returns false, meaning the result was not handled.
 */
package com.braletor.joy.controller.login.fragment;

import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class LoginFragment$$OnActivityResult<T extends LoginFragment> implements IOnActivityResult<T> {
  @Override
  public boolean onResult(T fragment, int requestCode, int resultCode, Intent data) {
    boolean contain = true;
    if (requestCode == 1) {
        fragment.onSignInGoogleResult(data);
    } else if (requestCode == 2) {
        fragment.accountKitResult(data);
    } else if (requestCode == 3) {
        fragment.accountKitBindResult(data);
    } else {
      contain = false;
    }
    return contain;
  }
}
