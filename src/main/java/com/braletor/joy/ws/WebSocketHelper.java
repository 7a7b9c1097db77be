/*
 * Static facade that forwards each call to the WebSocketManager singleton. Callers name a
 * connection by its tag string and never hold the manager themselves.
 */
package com.braletor.joy.ws;

import android.support.annotation.NonNull;

import com.braletor.joy.ws.types.WebSocketInfo;

import io.reactivex.Observable;

public final class WebSocketHelper {

  /**
   * The tag given here is the same string later passed to send, isConnected and observe for this
   * connection.
   */
  public static void addListener(@NonNull String tag, @NonNull WebSocketConfig config) {
    WebSocketManager.getInstance().addListener(tag, config);
  }

  public static boolean isConnected(String tag) {
    return WebSocketManager.getInstance().isConnected(tag);
  }

  public static void send(String tag, String message) {
    WebSocketManager.getInstance().send(tag, message);
  }

  public static void publish(String type, String payload) {
    WebSocketManager.getInstance().publish(type, payload);
  }

  public static Observable<WebSocketInfo> observe(String tag) {
    return WebSocketManager.getInstance().observe(tag);
  }
}
