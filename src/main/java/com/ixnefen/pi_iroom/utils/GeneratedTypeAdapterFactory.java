/*
 * Gson type-adapter factory that maps each class in a fixed set of data classes to the adapter
 * that class builds with its own static typeAdapter(gson) method. Gson calls create when it needs
 * an adapter for a type it has not cached. The factory tests the requested raw class against each
 * known class in turn, and the first test that passes decides the result.
 * PIGsonAdapterFactory.create returns an instance of this class, and JsonConverter registers it on
 * its Gson, so JsonConverter's conversions of these classes use the adapters chosen here. Any
 * other type falls through to null and is left to Gson's other factories.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;
import com.ixnefen.pi_iroom.data.AddSynchronousEventData;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.CancelSynchronousEventData;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.CmdTargetSpec;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.ExtraFeatures;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MergeInfoSpec;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PreloadRequest;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.data.SigCmd;
import com.ixnefen.pi_iroom.data.SigDst;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.SigUc;
import com.ixnefen.pi_iroom.data.SplitInfoSpec;
import com.ixnefen.pi_iroom.data.StreamEventCmd;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;

/**
 * Extends the abstract PIGsonAdapterFactory only to supply create; it holds no fields, so one
 * instance can serve any number of Gson objects and calls.
 */
public final class GeneratedTypeAdapterFactory extends PIGsonAdapterFactory {
  /**
   * The casts below are unchecked because each typeAdapter returns an adapter for its listed
   * class, while this method must return TypeAdapter<T>; the isAssignableFrom guard ensures the
   * requested class is the listed class or a subtype of it.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is compared, so generic arguments in the token are ignored; for
    // List<ChangeRefreshResultSpec>, Gson first asks about List, which matches nothing here, and
    // then about ChangeRefreshResultSpec for the element adapter.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also accepts subclasses, so a subclass of a listed type gets the listed
    // type's adapter; the checks run top to bottom and the first match returns.
    if (AddSynchronousEventData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AddSynchronousEventData.typeAdapter(gson);
    }
    if (AliyunDNSResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AliyunDNSResponse.typeAdapter(gson);
    }
    // Nested classes need their own checks because a nested class is not a subtype of its
    // enclosing class just by being nested.
    if (AliyunDNSResponse.DnsResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AliyunDNSResponse.DnsResult.typeAdapter(gson);
    }
    if (AliyunDNSResponse.IPAddress.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AliyunDNSResponse.IPAddress.typeAdapter(gson);
    }
    if (CancelSynchronousEventData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CancelSynchronousEventData.typeAdapter(gson);
    }
    if (ChangeRefreshRequestSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChangeRefreshRequestSpec.typeAdapter(gson);
    }
    if (ChangeRefreshResultSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ChangeRefreshResultSpec.typeAdapter(gson);
    }
    if (CmdSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CmdSpec.typeAdapter(gson);
    }
    if (CmdTargetSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CmdTargetSpec.typeAdapter(gson);
    }
    if (ConfigResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ConfigResult.typeAdapter(gson);
    }
    if (ExtraFeatures.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ExtraFeatures.typeAdapter(gson);
    }
    if (IAEvent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IAEvent.typeAdapter(gson);
    }
    if (LegacyCmdSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LegacyCmdSpec.typeAdapter(gson);
    }
    if (MergeInfoSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MergeInfoSpec.typeAdapter(gson);
    }
    // PIiRoomMessage is in the core package rather than data but is handled the same way;
    // messageToJson and parseMessage in JsonConverter rely on this entry.
    if (PIiRoomMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PIiRoomMessage.typeAdapter(gson);
    }
    if (PlayTargetSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayTargetSpec.typeAdapter(gson);
    }
    if (PreloadRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PreloadRequest.typeAdapter(gson);
    }
    if (PushTargetConfigSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PushTargetConfigSpec.typeAdapter(gson);
    }
    if (PushTargetSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PushTargetSpec.typeAdapter(gson);
    }
    if (ReportAliveRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReportAliveRequest.typeAdapter(gson);
    }
    if (ReportAliveResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReportAliveResult.typeAdapter(gson);
    }
    if (RxConfigSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RxConfigSpec.typeAdapter(gson);
    }
    if (SigCmd.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SigCmd.typeAdapter(gson);
    }
    if (SigDst.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SigDst.typeAdapter(gson);
    }
    if (SigMessage.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SigMessage.typeAdapter(gson);
    }
    if (SigUc.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SigUc.typeAdapter(gson);
    }
    if (SplitInfoSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SplitInfoSpec.typeAdapter(gson);
    }
    if (StreamEventCmd.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StreamEventCmd.typeAdapter(gson);
    }
    if (StreamEventSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StreamEventSpec.typeAdapter(gson);
    }
    if (UsAct.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UsAct.typeAdapter(gson);
    }
    if (UsCapSpec.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UsCapSpec.typeAdapter(gson);
    }
    // Null tells Gson that this factory does not handle the type, so Gson asks its next factory,
    // which for other classes means its built-in or reflective adapters.
    return null;
  }
}
