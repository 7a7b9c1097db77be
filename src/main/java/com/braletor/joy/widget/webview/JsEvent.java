/*
 * Value type for one JS bridge message: a key and an optional value. create() is the only public
 * way to make one, and it throws NullPointerException when the key is null.
 */
package com.braletor.joy.widget.webview;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class JsEvent {

  public abstract String getKey();

  @Nullable
  public abstract String getValue();

  private static JsEventBuilder newBuilder() {
    return new AutoValue_JsEvent.AutoValueBuilder();
  }

  public static JsEvent create(String key, String value) {
    return JsEvent.newBuilder()
        .setKey(key)
        .setValue(value)
        .build();
  }

  @AutoValue.Builder
  public abstract static class JsEventBuilder {

    public abstract JsEventBuilder setKey(String key);
    public abstract JsEventBuilder setValue(String value);

    public abstract JsEvent build();

  }
}
