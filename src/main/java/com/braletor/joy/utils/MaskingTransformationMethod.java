package com.braletor.joy.utils;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows what is typed into a field as mask dots (the invite-code field); the last character typed
 * shows briefly, as in a password field.
 */
public class MaskingTransformationMethod extends PasswordTransformationMethod {
}
