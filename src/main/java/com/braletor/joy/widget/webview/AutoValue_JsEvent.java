/*
 * Immutable JsEvent with a required key and an optional value. Equality is by value against any
 * JsEvent. The private constructor is reached only through the nested builder, which rejects a
 * missing or null key before any event exists.
 */
package com.braletor.joy.widget.webview;

import android.support.annotation.Nullable;

final class AutoValue_JsEvent extends JsEvent {

  private final String key;
  private final String value;

  private AutoValue_JsEvent(
      String key,
      @Nullable String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Nullable
  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "JsEvent{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JsEvent) {
      JsEvent that = (JsEvent) o;
      // The key is compared without a null check because the builder never lets a null key
      // through. The value may be null, and a null value equals only another null value.
      return (this.key.equals(that.getKey()))
           && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded into h by multiplying by 1000003 and XORing in the field's hash, and a
    // null value adds 0. Equal events get equal hashes because both methods read the same two
    // fields.
    h *= 1000003;
    h ^= key.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : value.hashCode();
    return h;
  }

  static final class AutoValueBuilder extends JsEvent.JsEventBuilder {
    private String key;
    private String value;
    @Override
    public JsEvent.JsEventBuilder setKey(String key) {
      if (key == null) {
        throw new NullPointerException("Null key");
      }
      this.key = key;
      return this;
    }
    @Override
    public JsEvent.JsEventBuilder setValue(@Nullable String value) {
      this.value = value;
      return this;
    }
    @Override
    public JsEvent build() {
      // Collects the names of unset required properties. Only key is required, so building without
      // calling setKey throws IllegalStateException instead of producing an event with a null key.
      String missing = "";
      if (key == null) {
        missing += " key";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_JsEvent(
          key,
          value);
    }
  }

}
