/*
 * Gson factory that hands out the generated adapters for 28 model types. create compares the
 * requested raw type with each model class in turn and returns that class's static
 * typeAdapter(gson) for the first match. It returns null for anything else, so Gson goes on to its
 * other factories. NullSafeAdapterFactory.getNullSafeFactory builds one of these and wraps each
 * adapter it returns with nullSafe().
 */
package com.braletor.joy.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.braletor.joy.controller.web_view.types.AdChannelInfo;
import com.braletor.joy.controller.web_view.types.ContactName;
import com.braletor.joy.controller.web_view.types.ContactPhone;
import com.braletor.joy.controller.web_view.types.ImeiInfo;
import com.braletor.joy.controller.web_view.types.PlacementInfo;
import com.braletor.joy.controller.web_view.types.SendIMInfo;
import com.braletor.joy.controller.web_view.types.SmsMessageInfo;
import com.braletor.joy.im.types.CmdCancelFightData;
import com.braletor.joy.im.types.CmdDeleteFriendData;
import com.braletor.joy.im.types.CommandCancelContestData;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMConversation;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.push.types.LocaleData;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.utils.types.HomeGame;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.ws.types.ErrorReceiveData;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.LeaveReceiveData;
import com.braletor.joy.ws.types.MatchSendData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.OnlineInfo;
import com.braletor.joy.ws.types.ReadyReceiveData;
import com.braletor.joy.ws.types.ReadySendData;
import com.braletor.joy.ws.types.StreamChangeData;

/**
 * Extends the abstract NullSafeAdapterFactory only to be a TypeAdapterFactory; that base declares
 * no create of its own, so this class supplies it.
 */
public final class ModelTypeAdapterFactory extends NullSafeAdapterFactory {

  /**
   * The casts are unchecked because each adapter's type is fixed by the matched class, not by T;
   * they hold as long as each branch pairs a class with its own adapter.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is checked, so any generic type arguments in the token play no part in
    // the choice.
    final Class<? super T> rawType = type.getRawType();

    // isAssignableFrom matches the model class itself and any subclass, such as a generated
    // AutoValue_ class, so asking Gson for either gets the same adapter. Checks run from top to
    // bottom and the first match wins, which only matters if one listed class extends another.
    if (MatchSendData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchSendData.typeAdapter(gson);
    }

    if (ErrorReceiveData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ErrorReceiveData.typeAdapter(gson);
    }

    if (ReadyReceiveData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReadyReceiveData.typeAdapter(gson);
    }

    if (FightReceiveData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FightReceiveData.typeAdapter(gson);
    }

    if (MatchSuccessData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchSuccessData.typeAdapter(gson);
    }

    if (OnlineInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) OnlineInfo.typeAdapter(gson);
    }

    if (LeaveReceiveData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LeaveReceiveData.typeAdapter(gson);
    }

    if (ReadySendData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReadySendData.typeAdapter(gson);
    }

    if (StreamChangeData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StreamChangeData.typeAdapter(gson);
    }

    if (HomeGame.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) HomeGame.typeAdapter(gson);
    }

    if (BroadcastInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) BroadcastInfo.typeAdapter(gson);
    }

    if (UserProperty.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UserProperty.typeAdapter(gson);
    }

    // Sample.typeAdapter returns AutoValue_Sample.SampleTypeAdapter, which writes a Sample as
    // {"sample": value}.
    if (Sample.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Sample.typeAdapter(gson);
    }

    if (LocalGame.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LocalGame.typeAdapter(gson);
    }

    if (PlacementInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlacementInfo.typeAdapter(gson);
    }

    if (ImeiInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ImeiInfo.typeAdapter(gson);
    }

    if (ContactPhone.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactPhone.typeAdapter(gson);
    }

    if (AdChannelInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AdChannelInfo.typeAdapter(gson);
    }

    if (ContactName.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContactName.typeAdapter(gson);
    }

    if (SendIMInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SendIMInfo.typeAdapter(gson);
    }

    if (SmsMessageInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SmsMessageInfo.typeAdapter(gson);
    }

    if (CommandCancelContestData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CommandCancelContestData.typeAdapter(gson);
    }

    if (ContestExtra.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ContestExtra.typeAdapter(gson);
    }

    if (CmdDeleteFriendData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CmdDeleteFriendData.typeAdapter(gson);
    }

    if (CmdCancelFightData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CmdCancelFightData.typeAdapter(gson);
    }

    if (IMConversation.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IMConversation.typeAdapter(gson);
    }


    if (CustomPushContent.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CustomPushContent.typeAdapter(gson);
    }

    if (LocaleData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) LocaleData.typeAdapter(gson);
    }

    // Returning null tells Gson this factory does not handle the type; a model with no branch
    // above is then handled by whichever later factory claims it, such as Gson's reflection-based
    // one.
    return null;
  }
}
