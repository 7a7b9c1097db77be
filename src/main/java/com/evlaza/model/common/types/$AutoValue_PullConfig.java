/*
 * Immutable value holding two int durations and a required String parameter. equals and hashCode
 * both cover all three fields, so equal instances hash alike and can serve as map keys.
 */
package com.evlaza.model.common.types;

abstract class $AutoValue_PullConfig extends PullConfig {

  private final int maxDuration;

  private final int targetDuration;

  private final String parameter;

  $AutoValue_PullConfig(
      int maxDuration,
      int targetDuration,
      String parameter) {
    this.maxDuration = maxDuration;
    this.targetDuration = targetDuration;
    // parameter is the only field checked, so parameter() never returns null and equals and
    // hashCode can call its methods without a guard.
    if (parameter == null) {
      throw new NullPointerException("Null parameter");
    }
    this.parameter = parameter;
  }

  @Override
  public int maxDuration() {
    return maxDuration;
  }

  @Override
  public int targetDuration() {
    return targetDuration;
  }

  @Override
  public String parameter() {
    return parameter;
  }

  @Override
  public String toString() {
    return "PullConfig{"
        + "maxDuration=" + maxDuration + ", "
        + "targetDuration=" + targetDuration + ", "
        + "parameter=" + parameter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PullConfig) {
      PullConfig that = (PullConfig) o;
      return (this.maxDuration == that.maxDuration())
          && (this.targetDuration == that.targetDuration())
          && (this.parameter.equals(that.parameter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order matter. For example, the first step
    // turns 1 into 1000003, and XOR with a maxDuration of 5 gives 1000006.
    int h = 1;
    h *= 1000003;
    h ^= maxDuration;
    h *= 1000003;
    h ^= targetDuration;
    h *= 1000003;
    h ^= parameter.hashCode();
    return h;
  }

}
