/*
 * Null-safe string helpers: equals treats two nulls as equal, and isEmpty treats null the same as
 * "".
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

public class TextUtils {

  public static boolean equals(String a, String b) {
    return a == b || a != null && b != null && a.equals(b);
  }

  @ObjectiveCName("isEmpty:")
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }
}
