package com.braletor.joy.utils.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import timber.log.Timber;

/**
 * Lets a game page log analytics events: window.AnalyticsWebInterface.logEvent(name, jsonParams)
 * and setUserProperty(name, value) from JavaScript go to AnalyticsLogger.
 */
public class AnalyticsWebInterface {

  /**
   * Params are a JSON object; string, number and boolean values become the event's parameters.
   */
  @JavascriptInterface
  public void logEvent(String name, String jsonParams) {
    if (TextUtils.isEmpty(name)) {
      return;
    }
    AnalyticsLogger.logEvent2(name, bundleFromJson(jsonParams));
  }

  private static Bundle bundleFromJson(String json) {
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    Bundle bundle = new Bundle();
    try {
      JSONObject object = new JSONObject(json);
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object value = object.get(key);
        if (value instanceof Boolean) {
          bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
          bundle.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Number) {
          bundle.putDouble(key, ((Number) value).doubleValue());
        } else {
          bundle.putString(key, String.valueOf(value));
        }
      }
    } catch (JSONException e) {
      Timber.w(e, "analytics params not JSON: %s", json);
    }
    return bundle;
  }
}
