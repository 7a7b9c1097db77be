/*
 * Sets up process-wide state for the room SDK and offers room-server cache controls and a layout
 * configuration value. The ten-argument initialize runs at most once per process: it stores the
 * group id, ndSelect and timeout in static settings inherited from PIiRoomShared, then sets up the
 * native base, transcoder and player in a fixed sequence and requests the room-server config for
 * the group. The other initialize overloads only fill in defaults and call it. RS_CACHE_MANAGER is
 * the shared dispatcher that the config client, the cache setters and both preload methods all
 * use.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;
import com.ixnefen.pi_iroom.core.RoomServerClient;
import com.ixnefen.pi_iroom.core.RoomServerDispatcher;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.impl.AndroidHttpDnsApi;
import com.ixnefen.pi_iroom.impl.AndroidPIiLiveBase;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.utils.Platform;
import com.ixnefen.pi_iroom.utils.WindowLayoutFactory;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.utils.DeviceUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.powerinfo.player.PIMediaPlayer;

public class PIiRoom extends PIiRoomShared {
  /**
   * Built once when the class loads, from the Android singletons and the device id, and then
   * shared by every caller in this class.
   */
  public static final RoomServerDispatcher RS_CACHE_MANAGER =
      new RoomServerDispatcher(
          AndroidPIiLiveBase.getInstance(),
          AndroidHttpDnsApi.getInstance(),
          JsonConverter.getInstance(AndroidPSLogger.getInstance()),
          AndroidPSLogger.getInstance(),
          DeviceUtil.getDeviceId(),
          "1.9.1.0-20190222-1600R");

  /**
   * Set to true only once a first initialize call has finished its setup and is never reset in
   * this class, so any later initialize call returns -1.
   */
  private static boolean initialized = false;

  /**
   * Initializes the native SDK, the transcoder and the player, then requests the room-server
   * config for the group.
   *
   * @param roomListPath log directory name
   * @param logDirMode log directory location: 1 internal private, 2 external private, otherwise
   *     external public
   */
  public static synchronized int initialize(
      Context context,
      String groupId,
      int ndSelect,
      int rsPort,
      int pisPort,
      String domain,
      int rxTimeout,
      String roomListPath,
      int logDirMode,
      boolean enableLog) {

    // Because every initialize overload is synchronized, this check and the later assignment
    // cannot interleave between threads.
    if (initialized) {
      AndroidPSLogger.logError("PIiRoom", "iRoom initialize: already initialized!");
      return -1;
    }

    Platform.setPlatform("Android");
    PIiRoom.groupId = groupId;
    PIiRoom.ndSelect = ndSelect;

    // A zero or negative rxTimeout keeps the stored value; for example, passing 0 leaves the
    // existing timeout unchanged.
    if (rxTimeout > 0) {
      PIiRoom.rxTimeout = rxTimeout;
    }

    // The native base receives the log flag and both ports first, and the domain is applied right
    // after it.
    PIiLiveBaseJNI.globalInit(enableLog, ndSelect, rsPort, pisPort);
    PIiLiveBaseJNI.Base_Set_Domain(domain);

    Transcoder.globalInit(
        context, groupId, ndSelect, "1.9.1.0-20190222-1600R", roomListPath, logDirMode, 0, 2);

    DeviceUtil.setNdSelect(context, ndSelect);

    // player global init
    PIMediaPlayer.native_profileBegin("libijkplayer.so");
    // The player's log directory comes from the same logDirMode and roomListPath values given to
    // the transcoder.
    PIMediaPlayer.psglobal_init(com.ixnefen.transcoder.utils.DeviceUtil.getLogDir(context, logDirMode, roomListPath));
    PIMediaPlayer.psglobal_pdpinit(0L);

    PIiLiveBaseJNI.initPzvt(ndSelect);

    PIiLiveBaseJNI.Add_RS_Domain(ndSelect);

    // The network type is read once at initialization time.
    PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());

    AndroidPSLogger.logSevere(
        "PIiRoom",
        "iRoom initialize: version 1.9.1.0-20190222-1600R"
            + ", ndSelect "
            + ndSelect
            + ", groupId "
            + groupId
            + ", rsPort "
            + rsPort
            + ", pisPort "
            + pisPort
            + ", domain "
            + domain
            + ", rsTimeoutThreshold "
            + rxTimeout
            + ", logDirName "
            + roomListPath
            + ", logDirLocation "
            + getLogDirLocation(logDirMode)
            + ", loadLibrary "
            + enableLog);

    // The flag is set before the config request, so later initialize calls are rejected whatever
    // getRxConfig does.
    initialized = true;

    // The client uses the shared dispatcher and the tag "iRoomInitializer" for this first config
    // request.
    getRxConfig(
        groupId,
        new RoomServerClient(
            "1.9.1.0-20190222-1600R",
            DeviceUtil.getDeviceId(),
            RS_CACHE_MANAGER,
            JsonConverter.getInstance(AndroidPSLogger.getInstance()),
            AndroidPSLogger.getInstance(),
            "iRoomInitializer"));

    return 0;
  }

  /**
   * @deprecated Use the overload taking an int log dir mode. This version only provides 2 options.
   */
  @Deprecated
  public static synchronized int initialize(
      Context context,
      String groupId,
      int ndSelect,
      int rsPort,
      int pisPort,
      String domain,
      int rxTimeout,
      String roomListPath,
      boolean internalLogDir,
      boolean enableLog) {
    // true maps to mode 1 (internal private) and false to mode 3, which getLogDirLocation reports
    // as external public, so this overload never selects mode 2.
    return initialize(
        context, groupId, ndSelect, rsPort, pisPort, domain, rxTimeout, roomListPath,
        internalLogDir ? 1 : 3, enableLog);
  }

  /**
   * @deprecated Use the overload taking an int log dir mode. This version only provides 2 options.
   */
  @Deprecated
  public static synchronized int initialize(
      Context context,
      String groupId,
      int ndSelect,
      int rsPort,
      int pisPort,
      String domain,
      int rxTimeout,
      String roomListPath,
      boolean enableLog) {
    // Here enableLog selects the log directory (true gives mode 1, false gives mode 3), while the
    // native log flag is always passed as true.
    return initialize(
        context,
        groupId,
        ndSelect,
        rsPort,
        pisPort,
        domain,
        rxTimeout,
        roomListPath,
        enableLog ? 1 : 3,
        true);
  }

  public static synchronized int initialize(
      Context context,
      String groupId,
      int ndSelect,
      int rsPort,
      int pisPort,
      String domain,
      int rxTimeout,
      String roomListPath) {
    // Defaults to mode 3 (external public) with logging enabled.
    return initialize(
        context, groupId, ndSelect, rsPort, pisPort, domain, rxTimeout, roomListPath, 3, true);
  }

  public static synchronized int initialize(
      Context context,
      String groupId,
      int ndSelect,
      int rsPort,
      int pisPort) {
    // Uses an empty domain, a 5000 timeout and an empty log directory name, then passes through
    // the eight-argument overload.
    return initialize(context, groupId, ndSelect, rsPort, pisPort, "", 5000, "");
  }

  /**
   * Unlike initialize, this stores any value, including zero or negative ones, and logs the value
   * it received.
   */
  public static void setRSTimeout(int timeoutThreshold) {
    AndroidPSLogger.logSevere("PIiRoom", "timeoutThreshold : " + timeoutThreshold);
    PIiRoom.rxTimeout = timeoutThreshold;
  }

  public static void setRsPostMaxTimes(int rsPostMaxTimes) {
    AndroidPSLogger.logSevere("PIiRoom", "rsPostMaxTimes : " + rsPostMaxTimes);
    // The maximum number of room-server posts is stored in the inherited rxRetry setting.
    PIiRoom.rxRetry = rsPostMaxTimes;
  }

  public static void setGroupId(String groupId) {
    AndroidPSLogger.logSevere("PIiRoom", "setGroupId : " + groupId);
    // This replaces the stored group id but sends no new config request.
    PIiRoom.groupId = groupId;
  }

  public static void setRsCacheTTL(long ttlSeconds) {
    // Changes the shared dispatcher, so the new TTL affects every client built on
    // RS_CACHE_MANAGER.
    RS_CACHE_MANAGER.setTtl(ttlSeconds);
  }

  public static void setRsCacheCapacity(int capacity) {
    RS_CACHE_MANAGER.setCapacity(capacity);
  }

  /**
   * Both preload overloads hand their arguments unchanged to the shared dispatcher.
   */
  public static void preload(
          int increase,
          String token,
          ChangeRefreshRequestSpec refreshRequest,
          ChangeRefreshResultSpec refreshResult,
          boolean background) {
    RS_CACHE_MANAGER.preloadFromRefresh(increase, token, refreshRequest, refreshResult, background);
  }

  public static void preload(
          int increase, String token, String preloadedRoomId, List<CmdSpec> cmdSpecs) {
    RS_CACHE_MANAGER.preloadRooms(increase, token, preloadedRoomId, cmdSpecs);
  }

  /**
   * Used only to build the initialization log line; any mode other than 1 or 2 is reported as
   * external public.
   */
  private static String getLogDirLocation(int mode) {
    switch (mode) {
      case 1:
        return "INTERNAL_PRIVATE";
      case 2:
        return "EXTERNAL_PRIVATE";
      default:
        return "EXTERNAL_PUBLIC";
    }
  }

  /**
   * An immutable value generated by AutoValue as AutoValueLayoutConfig; a property marked Nullable
   * may be left unset and then reads as null.
   */
  @AutoValue
  public abstract static class LayoutConfig {

    @Nullable
    public abstract List<UserWindow> initWindows();

    public abstract boolean draggable();
    // Default true.

    public abstract int dragDistanceThreshold();
    // Default 15.

    public abstract long pressTimeThreshold();
    // Default to be ViewConfiguration.getLongPressTimeout().

    @Nullable
    public abstract UserWindowUpdateListener userWindowUpdateListener();

    @Nullable
    public abstract ViewGroup rootLayout();

    @Nullable
    public abstract LayoutController layoutController();

    @Nullable
    @Deprecated
    public abstract Activity activity();

    /**
     * Presets the three non-nullable properties and the default windows, so calling build() with
     * no further setters succeeds; the listener, root layout, controller and activity stay null
     * unless set, and calling a setter again replaces its preset value.
     */
    public static Builder builder() {
      return new AutoValueLayoutConfig.Builder()
          .draggable(true)
          .dragDistanceThreshold(15)
          .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
          .initWindows(WindowLayoutFactory.createDefaultWindows());
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder initWindows(List<UserWindow> userWindows);

      public abstract Builder draggable(boolean isDraggable);

      public abstract Builder dragDistanceThreshold(int threshold);

      public abstract Builder pressTimeThreshold(long threshold);

      public abstract Builder userWindowUpdateListener(
          UserWindowUpdateListener userWindowUpdateListener);

      public abstract Builder rootLayout(ViewGroup rootLayout);

      public abstract Builder layoutController(LayoutController layoutController);

      @Deprecated
      public abstract Builder activity(Activity activity);

      /**
       * AutoValue's build throws IllegalStateException if a non-nullable property is unset, which
       * cannot happen for a builder obtained from builder().
       */
      public abstract LayoutConfig build();
    }
  }
}
