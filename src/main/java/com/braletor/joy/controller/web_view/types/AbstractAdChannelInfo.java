/*
 * Base value for AdChannelInfo that rejects a null channel at construction. It compares equal to
 * any AdChannelInfo with an equal channel string, whatever its concrete class.
 */
package com.braletor.joy.controller.web_view.types;

abstract class AbstractAdChannelInfo extends AdChannelInfo {
  private final String channel;

  AbstractAdChannelInfo(String channel) {
    if (channel == null) {
      throw new NullPointerException("Null channel");
    }
    this.channel = channel;
  }

  @Override
  public String channel() {
    return channel;
  }

  @Override
  public String toString() {
    return "AdChannelInfo{"
        + "channel=" + channel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdChannelInfo) {
      AdChannelInfo that = (AdChannelInfo) o;
      return (this.channel.equals(that.channel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Because h starts at 1, the hash is 1000003 XOR the channel's hash, so equal channels give
    // equal hashes, matching equals.
    h *= 1000003;
    h ^= this.channel.hashCode();
    return h;
  }

}
