/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.braletor.joy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braletor.joy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "2.1.0";
  // Fields from build type: release
  public static final boolean LIMIT_LOCATION = true;
}
