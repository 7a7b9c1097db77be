/*
 * Immutable wrapper around one required RxConfigSpec, with equality, hashing and text form
 * delegated to that object.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ConfigResult extends ConfigResult {

  private final RxConfigSpec rx_config;

  $AutoValue_ConfigResult(
      RxConfigSpec rx_config) {
    // rx_config may not be null, so equals and hashCode pass straight through to RxConfigSpec's
    // own equals and hashCode, and their behaviour depends on that type.
    if (rx_config == null) {
      throw new NullPointerException("Null rx_config");
    }
    this.rx_config = rx_config;
  }

  @Override
  public RxConfigSpec rx_config() {
    return rx_config;
  }

  @Override
  public String toString() {
    return "ConfigResult{"
        + "rx_config=" + rx_config
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigResult) {
      ConfigResult that = (ConfigResult) o;
      return (this.rx_config.equals(that.rx_config()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rx_config.hashCode();
    return h$;
  }

}
