package com.braletor.joy.utils;

import android.text.method.PasswordTransformationMethod;

/**
 * Masks the characters of an entered code on screen (each shown as a dot once typed); the text
 * itself is unchanged.
 */
public class MaskingTransformationMethod extends PasswordTransformationMethod {
}
