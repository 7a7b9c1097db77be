/*
 * Platform interface for scheduling tagged timer tasks, posting requests to the room server and
 * reporting the foreground state. It also reads and switches a mode whose settings are the PZVT
 * constants. psAddTask returns an int, and psRemoveTask takes an int id.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

@ObjectiveCName("PIiLiveBaseApi")
public interface LiveBaseApi {

  int STATUS_BACKGROUND = 0;
  int STATUS_FOREGROUND = 1;
  int PZVT_LOW_FREQUENCY = 0;
  int PZVT_HIGH_FREQUENCY = 1;
  int PZVT_OFF = 2;

  int psAddTask(TimerCallback cb, long delay, String tag);

  int psRemoveTask(int id);

  @ObjectiveCName("postRoomServer:url:header:body:timeoutMs:")
  String postRoomServer(int contentType, String url, String header, String body, int timeoutMs);

  @ObjectiveCName("setForegroundStatus:")
  void setForegroundStatus(int status);

  long getPzvt();

  @ObjectiveCName("togglePzvtFrequency:")
  void togglePzvtFrequency(int forcedStatus);

}
