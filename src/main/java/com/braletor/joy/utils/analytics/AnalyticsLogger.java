package com.braletor.joy.utils.analytics;

import android.os.Bundle;
import android.support.annotation.Size;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.braletor.joy.app.App;

/**
 * helper class to log events to Google Firebase Analytics.
 */
public final class AnalyticsLogger {

  /**
   * log event with custom parameters.
   *
   * @param event      the event to log
   * @param parameters the parameter of this event
   */
  public static void logEvent2(@Size(min = 1L, max = 40L) String event, Bundle parameters) {
    // The event name is annotated to 1–40 characters. A null parameters bundle logs the event
    // without parameters.
    FirebaseAnalytics.getInstance(App.getInstance()).logEvent(event, parameters);
  }

  /**
   * log event without parameters.
   *
   * @param event the event to log
   */
  public static void logEvent(@Size(min = 1L, max = 40L) String event) {
    logEvent2(event, null);
  }

  /**
   * log event with appendix info.
   *
   * @param event the event to log
   * @param info  the content type
   */
  public static void logEventWithContentType(@Size(min = 1L, max = 40L) String event, String info) {
    Bundle bundle = new Bundle();
    // The info text becomes the single CONTENT_TYPE parameter of the event.
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, info);
    logEvent2(event, bundle);
  }
}
