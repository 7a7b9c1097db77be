/*
 * Routes activity results to EditProfileFragment by request code. Codes 1 and 2 call the camera or
 * gallery handler only on RESULT_OK. Code 3 always calls the phone-verification handler, whatever
 * the result code. Returning true marks the result as handled.
 */
package com.braletor.joy.controller.edit_profile.fragment;

import android.app.Activity;
import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class EditProfileFragment$$OnActivityResult<T extends EditProfileFragment> implements IOnActivityResult<T> {

	@Override
	public boolean onResult(final T target, int requestCode, int resultCode, Intent data) {
		if(requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				target.onCaptureResult(data);
				return true;
			}
		} else if(requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				target.onImageSelectResult(data);
				return true;
			}
		} else if(requestCode == 3) {
			// No result-code check here, so cancelled phone verification still reaches
			// accountKitResult, which parses the intent itself.
			target.accountKitResult(data);
			return true;
		}
		return false;
	}
}
