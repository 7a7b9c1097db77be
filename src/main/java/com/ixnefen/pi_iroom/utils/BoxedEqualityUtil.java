/*
 * Null-safe equality for boxed Integer and Long: two nulls are equal, and one null against a value
 * is not.
 */
package com.ixnefen.pi_iroom.utils;

public class BoxedEqualityUtil {

  public static boolean equalsInteger(Integer a, Integer b) {
    return a == b || a != null && b != null && a.equals(b);
  }

  public static boolean equalsLong(Long a, Long b) {
    return a == b || a != null && b != null && a.equals(b);
  }
}
