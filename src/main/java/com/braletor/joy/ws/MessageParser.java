/*
 * Parses a JSON socket message in two passes. The first pass reads it as a raw MessageBody only to
 * learn its type string. A second pass with a type token binds the data field to the class
 * matching that type. Types not listed keep the first-pass result.
 */
package com.braletor.joy.ws;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.ws.types.ErrorReceiveData;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.LeaveReceiveData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.MessageBody;
import com.braletor.joy.ws.types.ReadyReceiveData;
import com.braletor.joy.ws.types.StreamChangeData;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MessageParser {

  private final Gson gson;

  @Inject
  public MessageParser(Gson gson) {
    this.gson = gson;
  }

  public MessageBody parse(String body) {
    // The raw parse does not bind data to any concrete class, and it is used here only for
    // getType().
    MessageBody message = gson.fromJson(body, new TypeToken<MessageBody>() {}.getType());
    // For example, a body whose type is "ready" is parsed again so its data becomes
    // ReadyReceiveData. Each of the six known types costs two full parses of the same string.
    if (TextUtils.equals(message.getType(), "match_success")) {
      return gson.fromJson(body, new TypeToken<MessageBody<MatchSuccessData>>() {}.getType());
    } else if (TextUtils.equals(message.getType(), "ready")) {
      return gson.fromJson(body, new TypeToken<MessageBody<ReadyReceiveData>>() {}.getType());
    } else if (TextUtils.equals(message.getType(), "leave")) {
      return gson.fromJson(body, new TypeToken<MessageBody<LeaveReceiveData>>() {}.getType());
    } else if (TextUtils.equals(message.getType(), "error")) {
      return gson.fromJson(body, new TypeToken<MessageBody<ErrorReceiveData>>() {}.getType());
    } else if (TextUtils.equals(message.getType(), "fight")) {
      return gson.fromJson(body, new TypeToken<MessageBody<FightReceiveData>>() {}.getType());
    } else if (TextUtils.equals(message.getType(), "stream_change")) {
      return gson.fromJson(body, new TypeToken<MessageBody<StreamChangeData>>() {}.getType());
    }
    // Any other type, including an absent one, returns the raw first-pass object.
    return message;
  }
}
