/*
 * Singleton that forwards each LiveBaseApi call to a static method of PIiLiveBaseJNI. It adds only
 * two things: argument reordering for the room server post, and timer initialisation before each
 * timer task is added.
 */
package com.ixnefen.pi_iroom.impl;

import android.support.annotation.Keep;

import com.ixnefen.pi_iroom.api.LiveBaseApi;
import com.ixnefen.pi_iroom.api.TimerCallback;
import com.ixnefen.ps_native.PIiLiveBaseJNI;

@Keep
public class AndroidPIiLiveBase implements LiveBaseApi {
  private static final AndroidPIiLiveBase INSTANCE = new AndroidPIiLiveBase();

  public static AndroidPIiLiveBase getInstance() {
    return INSTANCE;
  }


  @Override
  public void setForegroundStatus(int runningLeft) {
    PIiLiveBaseJNI.Base_Set_Foreground_Status(runningLeft);
  }

  @Override
  public void togglePzvtFrequency(int frequency) {
    PIiLiveBaseJNI.togglePzvtFrequency(frequency);
  }

  @Override
  public String postRoomServer(int timeoutLeft, String header, String content,
                               String unused, int payloadSize) {
    // The native call takes the last two string arguments in swapped order.
    String post = PIiLiveBaseJNI.Room_Server_Post_With_Header(timeoutLeft, header, unused, content, payloadSize);
    return post;
  }

  @Override
  public long getPzvt() {
    return PIiLiveBaseJNI.getPzvt();
  }

  @Override
  public int psAddTask(TimerCallback timerCallback, long start, String taskId) {
    PIiLiveBaseJNI.psTimerInit();
    // psTimerInit runs on every add, not just the first. The callback reaches native code as a
    // method reference to onFired.
    return PIiLiveBaseJNI.psAddTask(timerCallback::onFired, start, taskId);
  }

  @Override
  public int psRemoveTask(int belongsTo) {
    return PIiLiveBaseJNI.psRemoveTask(belongsTo);

  }

  /**
   * Private, so INSTANCE is the only instance.
   */
  private AndroidPIiLiveBase() {

  }
}
