/*
 * Immutable value holder of a timestamp and four strings, with equality, hashing and text form all
 * built from those five values; the concrete subclass adds only a constructor and a JSON adapter.
 */
package com.evlaza.model.auth.types;

abstract class $AutoValue_SignInfo extends SignInfo {

  private final long timestamp;
  private final String random_str;
  private final String mac;
  private final String shumei_device_id;
  private final String app_channel;

  $AutoValue_SignInfo(
      long timestamp,
      String random_str,
      String mac,
      String shumei_device_id,
      String app_channel) {
    this.timestamp = timestamp;
    // Every string is required: a null makes construction throw, which is what lets equals and
    // hashCode call methods on these fields without null checks.
    if (random_str == null) {
      throw new NullPointerException("Null random_str");
    }
    this.random_str = random_str;
    if (mac == null) {
      throw new NullPointerException("Null mac");
    }
    this.mac = mac;
    if (shumei_device_id == null) {
      throw new NullPointerException("Null shumei_device_id");
    }
    this.shumei_device_id = shumei_device_id;
    if (app_channel == null) {
      throw new NullPointerException("Null app_channel");
    }
    this.app_channel = app_channel;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public String random_str() {
    return random_str;
  }

  @Override
  public String mac() {
    return mac;
  }

  @Override
  public String shumei_device_id() {
    return shumei_device_id;
  }

  @Override
  public String app_channel() {
    return app_channel;
  }

  @Override
  public String toString() {
    return "SignInfo{"
        + "timestamp=" + timestamp + ", "
        + "random_str=" + random_str + ", "
        + "mac=" + mac + ", "
        + "shumei_device_id=" + shumei_device_id + ", "
        + "app_channel=" + app_channel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignInfo) {
      SignInfo that = (SignInfo) o;
      // Compares through the other object's accessors, so any SignInfo with the same five values
      // is equal; the primitive long timestamp uses ==.
      return (this.timestamp == that.timestamp())
           && (this.random_str.equals(that.random_str()))
           && (this.mac.equals(that.mac()))
           && (this.shumei_device_id.equals(that.shumei_device_id()))
           && (this.app_channel.equals(that.app_channel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field, so the result
    // depends on field order as well as values.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit timestamp into an int by XORing its high and low halves, as Long.hashCode
    // does; timestamp 2^32+1 gives 1 ^ (2^32+1), whose low 32 bits are 0.
    h ^= (int) ((timestamp >>> 32) ^ timestamp);
    h *= 1000003;
    h ^= random_str.hashCode();
    h *= 1000003;
    h ^= mac.hashCode();
    h *= 1000003;
    h ^= shumei_device_id.hashCode();
    h *= 1000003;
    h ^= app_channel.hashCode();
    return h;
  }

}
