package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.transcoder.PSLog;

/**
 * The room client's Logger on Android: everything goes to PSLog, severe lines at level 0 so they
 * are always kept.
 */
public class AndroidPSLogger implements Logger {
  private static final AndroidPSLogger INSTANCE = new AndroidPSLogger();

  private AndroidPSLogger() {
  }

  public static AndroidPSLogger getInstance() {
    return INSTANCE;
  }

  public static void logError(String tag, String content) {
    PSLog.e(tag, content);
  }

  public static void logSevere(String tag, String content) {
    PSLog.off(tag, content);
  }

  @Override
  public void s(String tag, String content) {
    PSLog.s(tag, content);
  }

  @Override
  public void e(String tag, String content) {
    PSLog.e(tag, content);
  }
}
