/*
 * Converts the library's data classes to and from JSON text through one shared Gson object built
 * around the factory from PIGsonAdapterFactory.create. getInstance supplies the object: it creates
 * the single instance on its first call, keeps that call's logger, and returns the same instance
 * on every later call. Each ...ToJson method serializes one declared type, and each parse method
 * deserializes one. Failures are logged and turned into fallback values instead of being thrown:
 * "{}" for serialization and null for parsing.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;
import com.ixnefen.pi_iroom.data.AddSynchronousEventData;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.CancelSynchronousEventData;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MergeInfoSpec;
import com.ixnefen.pi_iroom.data.PreloadRequest;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.SplitInfoSpec;

import java.util.List;

/**
 * Fields are final and set only in the constructor, so after construction the shared instance has
 * no state that changes between calls.
 */
public class JsonConverter {

  /**
   * Tag passed to the logger with every error message below.
   */
  private static final String TAG = "JsonConverter";

  /**
   * Logger from the first getInstance call, used only in the catch blocks.
   */
  private final Logger mLogger;

  private final Gson mGson;

  /**
   * volatile makes the write in getInstance visible to threads that read this field outside the
   * lock, which the double-checked pattern there depends on.
   */
  private static volatile JsonConverter sInstance;

  /**
   * Private so that instances come only from getInstance.
   */
  private JsonConverter(Logger logger) {
    mLogger = logger;
    mGson = new GsonBuilder().registerTypeAdapterFactory(PIGsonAdapterFactory.create()).create();
  }

  /**
   * The ObjectiveCName annotations set the selector each method gets in the Objective-C
   * translation; the Java names stay as written.
   */
  @ObjectiveCName("getInstanceWithLogger:")
  public static JsonConverter getInstance(Logger logger) {
    // The unlocked check lets calls after the first return without taking the lock, and the second
    // check inside the lock stops two racing first calls from building two instances; a later
    // call's logger argument is ignored.
    if (sInstance == null) {
      synchronized (JsonConverter.class) {
        if (sInstance == null) {
          sInstance = new JsonConverter(logger);
        }
      }
    }
    return sInstance;
  }

  @ObjectiveCName("messageToJson:")
  public String messageToJson(PIiRoomMessage message) {
    try {
      // Passing the declared class makes Gson use that class's adapter even if the argument's
      // runtime class is a subclass. Only JsonIOException, which Gson uses for write failures, is
      // caught; it becomes an error log and "{}", so callers cannot tell an empty object from a
      // failure. Other runtime exceptions propagate. Each ...ToJson method below follows this
      // pattern with its own type.
      return mGson.toJson(message, PIiRoomMessage.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "messageToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("changeRefreshRequestToJson:")
  public String changeRefreshRequestToJson(ChangeRefreshRequestSpec requestSpec) {
    try {
      return mGson.toJson(requestSpec, ChangeRefreshRequestSpec.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "changeRefreshRequestToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("reportRequestToJson:")
  public String reportRequestToJson(ReportAliveRequest requestSpec) {
    try {
      return mGson.toJson(requestSpec, ReportAliveRequest.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "reportRequestToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("preloadRequestToJson:")
  public String preloadRequestToJson(PreloadRequest requestSpec) {
    try {
      return mGson.toJson(requestSpec, PreloadRequest.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "preloadRequestToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }


  @ObjectiveCName("changeRefreshResultToJson:")
  public String changeRefreshResultToJson(ChangeRefreshResultSpec requestSpec) {
    try {
      return mGson.toJson(requestSpec, ChangeRefreshResultSpec.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "changeRefreshResultToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("legacyCmdToJson:")
  public String legacyCmdToJson(LegacyCmdSpec cmdSpec) {
    try {
      return mGson.toJson(cmdSpec, LegacyCmdSpec.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "legacyCmdToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("mergeInfoToJson:")
  public String mergeInfoToJson(MergeInfoSpec mergeInfoSpec) {
    try {
      return mGson.toJson(mergeInfoSpec, MergeInfoSpec.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "mergeInfoToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("splitInfoToJson:")
  public String splitInfoToJson(SplitInfoSpec splitInfoSpec) {
    try {
      return mGson.toJson(splitInfoSpec, SplitInfoSpec.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "splitInfoToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("iaEventToJson:")
  public String iaEventToJson(IAEvent iaEvent) {
    try {
      return mGson.toJson(iaEvent, IAEvent.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "iaEventToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("sigMessageToJson:")
  public String sigMessageToJson(SigMessage message) {
    try {
      return mGson.toJson(message, SigMessage.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "sigMessageToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("cancelSynchronousEventDataToJson:")
  public String cancelSynchronousEventDataToJson(CancelSynchronousEventData data) {
    try {
      return mGson.toJson(data, CancelSynchronousEventData.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "cancelSynchronousEventDataToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("addSynchronousEventDataToJson:")
  public String addSynchronousEventDataToJson(AddSynchronousEventData data) {
    try {
      return mGson.toJson(data, AddSynchronousEventData.class);
    } catch (JsonIOException e) {
      mLogger.e(TAG, "addSynchronousEventDataToJson error: " + ExceptionUtils.getStackTrace(e));
      return "{}";
    }
  }

  @ObjectiveCName("parseChangeRefreshResultList:")
  public List<ChangeRefreshResultSpec> parseChangeRefreshResultList(String json) {
    try {
      // The anonymous TypeToken subclass keeps the generic element type that List.class would
      // lose, so each element is read with the ChangeRefreshResultSpec adapter; input "[]" yields
      // an empty list.
      return mGson.fromJson(json, new TypeToken<List<ChangeRefreshResultSpec>>() {}.getType());
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseChangeRefreshResultList error: " + ExceptionUtils.getStackTrace(e));
      // JsonSyntaxException covers malformed text and values of the wrong shape, such as an object
      // where a list is expected; both are logged and give null.
      return null;
    }
  }

  @ObjectiveCName("parseMessage:")
  public PIiRoomMessage parseMessage(String json) {
    try {
      // Parse methods catch only JsonSyntaxException and return null after logging it. Gson also
      // returns null without throwing for null or empty input, so a null result does not mean an
      // error was logged. Each parse method below follows this pattern with its own class.
      return mGson.fromJson(json, PIiRoomMessage.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseMessage error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseChangeRefreshResult:")
  public ChangeRefreshResultSpec parseChangeRefreshResult(String json) {
    try {
      return mGson.fromJson(json, ChangeRefreshResultSpec.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseChangeRefreshResult error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseReportAliveResult:")
  public ReportAliveResult parseReportAliveResult(String json) {
    try {
      return mGson.fromJson(json, ReportAliveResult.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseReportAliveResult error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseConfigResult:")
  public ConfigResult parseConfigResult(String json) {
    try {
      return mGson.fromJson(json, ConfigResult.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseConfigResult error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseLegacyCmd:")
  public LegacyCmdSpec parseLegacyCmd(String json) {
    try {
      return mGson.fromJson(json, LegacyCmdSpec.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseLegacyCmd error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseIAEvent:")
  public IAEvent parseIAEvent(String json) {
    try {
      return mGson.fromJson(json, IAEvent.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseIAEvent error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseCancelSynchronousEventData:")
  public CancelSynchronousEventData parseCancelSynchronousEventData(String json) {
    try {
      return mGson.fromJson(json, CancelSynchronousEventData.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseCancelSynchronousEventData error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseAddSynchronousEventData:")
  public AddSynchronousEventData parseAddSynchronousEventData(String json) {
    try {
      return mGson.fromJson(json, AddSynchronousEventData.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseAddSynchronousEventData error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseAliyunDNSResponse:")
  public AliyunDNSResponse parseAliyunDNSResponse(String json) {
    try {
      return mGson.fromJson(json, AliyunDNSResponse.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseAliyunDNSResponse error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }

  @ObjectiveCName("parseSigMessage:")
  public SigMessage parseSigMessage(String json) {
    try {
      return mGson.fromJson(json, SigMessage.class);
    } catch (JsonSyntaxException e) {
      mLogger.e(TAG, "parseSigMessage error: " + ExceptionUtils.getStackTrace(e));
      return null;
    }
  }
}
