/*
 * Posts data to the room server through a RoomServerClient that each instance builds for its own
 * service URL, using the device id, PIiRoom's shared cache manager and the JsonConverter
 * singleton; postRoomServer passes its arguments to that client unchanged.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.core.RoomServerClient;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.utils.DeviceUtil;

public class PostUtil {

  private final RoomServerClient mRoomServer;

  public PostUtil(String serviceUrl) {
    mRoomServer =
      new RoomServerClient(
        "1.9.1.0-20190222-1600R",
        DeviceUtil.getDeviceId(),
        PIiRoom.RS_CACHE_MANAGER,
        JsonConverter.getInstance(AndroidPSLogger.getInstance()),
        AndroidPSLogger.getInstance(),
        serviceUrl);
  }

  public void postRoomServer(String url, String data, RsCallback<String> callback) {
    mRoomServer.postRoomServer(url, data, callback);
  }
}
