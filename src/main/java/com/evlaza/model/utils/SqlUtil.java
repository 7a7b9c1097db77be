/*
 * Builds SQL IN-clause placeholders and the matching string arguments.
 */
package com.evlaza.model.utils;

public final class SqlUtil {
  private SqlUtil() {
  }

  public static String makeSelectInSql(String selectSql, int len) {
    StringBuilder sb = new StringBuilder(String.valueOf(selectSql));
    for (int i = 0; i < len; i++) {
      if (i == 0) {
        sb.append("(?");
      } else {
        sb.append(", ?");
      }
    }
    // With len 3 the suffix is "(?, ?, ?)"; with len 0 the loop adds nothing and "()" closes the
    // empty list.
    sb.append(len == 0 ? "()" : ")");
    return sb.toString();
  }

  public static String[] makeSelectInArgs(String... Ids) {
    String[] selectionArgs = new String[Ids.length];
    int i = 0;
    for (String id : Ids) {
      selectionArgs[i++] = String.valueOf(id);
    }
    return selectionArgs;
  }
}
