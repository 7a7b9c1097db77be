/*
 * Stand-in for the native live-base library (libPIiLiveBase: room-server HTTP, network clock,
 * timers, device profile lookup), which cannot be loaded here. The room server's POSTs go to the
 * server named by the system property "joy.live.rs" (the game server's stand-in sets it), or else
 * to this machine at the room-server port given to globalInit. The network clock is this machine's
 * clock; the vendor's profile server (PIS) is not reachable, so PI_get_audio_delay finds nothing.
 */
package com.ixnefen.ps_native;

import com.ixnefen.pi_iroom.api.TimerCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PIiLiveBaseJNI {
    public static final String ROOM_SERVER_PROPERTY = "joy.live.rs";

    private static volatile boolean loaded;
    private static volatile int rsPort;
    private static volatile String domain = "";
    private static volatile int foregroundStatus = 1;
    private static volatile int networkType;
    private static volatile int pzvtFrequency;
    private static ScheduledExecutorService timer;
    private static final AtomicInteger taskIds = new AtomicInteger();
    private static final Map<Integer, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();

    private PIiLiveBaseJNI() {
    }

    public static void loadNativeLibraries() {
        loaded = true;
    }

    public static void globalInit(boolean enableLog, int ndSelect, int rsPort, int pisPort) {
        loaded = true;
        PIiLiveBaseJNI.rsPort = rsPort;
    }

    public static void Base_Set_Domain(String domain) {
        PIiLiveBaseJNI.domain = domain == null ? "" : domain;
    }

    public static void Add_RS_Domain(int ndSelect) {
    }

    public static void initPzvt(int ndSelect) {
    }

    public static void togglePzvtFrequency(int frequency) {
        pzvtFrequency = frequency;
    }

    public static void setNetworkIpvx(int type) {
        networkType = type;
    }

    public static void Base_Set_Foreground_Status(int status) {
        foregroundStatus = status;
    }

    /**
     * The network clock in milliseconds.
     */
    public static long getPzvt() {
        return System.currentTimeMillis();
    }

    /**
     * POSTs body (JSON) to the room server's path with the request id header line, and returns the
     * reply text, or "" when there is no reply within timeoutMs.
     */
    public static String Room_Server_Post_With_Header(int ndSelect, String path, String body, String header,
                                                      int timeoutMs) {
        String base = System.getProperty(ROOM_SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            if (rsPort <= 0) {
                return "";
            }
            base = "http://127.0.0.1:" + rsPort;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            int timeout = timeoutMs > 0 ? timeoutMs : 8000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (header != null) {
                for (String line : header.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            if (connection.getResponseCode() / 100 != 2) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    reply.write(buffer, 0, n);
                }
                return new String(reply.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static synchronized void psTimerInit() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "PsTimer");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    /**
     * Calls callback with taskId when the network clock reaches atPzvt (at once if it is past).
     * Returns the task's id.
     */
    public static int psAddTask(TimerCallback callback, long atPzvt, String taskId) {
        psTimerInit();
        int id = taskIds.incrementAndGet();
        long delay = Math.max(0, atPzvt - getPzvt());
        tasks.put(id, timer.schedule(() -> {
            tasks.remove(id);
            callback.onFired(taskId);
        }, delay, TimeUnit.MILLISECONDS));
        return id;
    }

    public static int psRemoveTask(int id) {
        ScheduledFuture<?> task = tasks.remove(id);
        return task != null && task.cancel(false) ? 0 : -1;
    }

    /**
     * 0 when the play data can be used.
     */
    public static int checkPZBDataAvailability(String data, int uid) {
        return data != null ? 0 : -1;
    }

    /**
     * The device's audio latency, capability bits and screen rotation from the profile server;
     * null, as that server cannot be reached.
     */
    public static int[] PI_get_audio_delay(int ndSelect, int timeoutMs) {
        return null;
    }
}
