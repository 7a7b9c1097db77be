/*
 * Immutable set of profile changes in which each of the seven fields is optional and null means
 * the field was not given. Callers fill a Builder through chained setters and call build(), which
 * passes the current values to a new AutoValue_SelfUpdateParam. equals and hashCode cover all
 * seven fields and treat two nulls as equal, so two params that set the same fields to the same
 * values are interchangeable.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_SelfUpdateParam
    extends SelfUpdateParam {

  private final String username;
  private final Integer gender;
  private final String country;
  private final String province;
  private final String city;
  private final String avatar_url;
  private final String birthday;

  /**
   * No argument is checked, so an instance with every field null can be built.
   */
  $AutoValue_SelfUpdateParam(
      @Nullable String username,
      @Nullable Integer gender,
      @Nullable String country,
      @Nullable String province,
      @Nullable String city,
      @Nullable String avatar_url,
      @Nullable String birthday) {
    this.username = username;
    this.gender = gender;
    this.country = country;
    this.province = province;
    this.city = city;
    this.avatar_url = avatar_url;
    this.birthday = birthday;
  }

  @Nullable
  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public Integer gender() {
    return gender;
  }

  @Nullable
  @Override
  public String country() {
    return country;
  }

  @Nullable
  @Override
  public String province() {
    return province;
  }

  @Nullable
  @Override
  public String city() {
    return city;
  }

  @Nullable
  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Nullable
  @Override
  public String birthday() {
    return birthday;
  }

  @Override
  public String toString() {
    return "SelfUpdateParam{"
        + "username=" + username + ", "
        + "gender=" + gender + ", "
        + "country=" + country + ", "
        + "province=" + province + ", "
        + "city=" + city + ", "
        + "avatar_url=" + avatar_url + ", "
        + "birthday=" + birthday
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelfUpdateParam) {
      SelfUpdateParam that = (SelfUpdateParam) o;
      // A field that is null on one side and holds a value on the other makes the params unequal.
      // So leaving a field unset is different from setting it to an empty string.
      return ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
           && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null field XORs in 0. It adds no bits of its own, but it still goes through the following
    // multiply, so later fields land differently than if the field were left out of the chain.
    h$ ^= (username == null) ? 0 : this.username.hashCode();
    h$ *= 1000003;
    h$ ^= (gender == null) ? 0 : this.gender.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (province == null) ? 0 : this.province.hashCode();
    h$ *= 1000003;
    h$ ^= (city == null) ? 0 : this.city.hashCode();
    h$ *= 1000003;
    h$ ^= (avatar_url == null) ? 0 : this.avatar_url.hashCode();
    h$ *= 1000003;
    h$ ^= (birthday == null) ? 0 : this.birthday.hashCode();
    return h$;
  }

  /**
   * Mutable builder that does not record whether a setter was called. Fields never set stay null,
   * and build() passes them on as null.
   */
  static final class Builder extends SelfUpdateParam.Builder {
    private String username;
    private Integer gender;
    private String country;
    private String province;
    private String city;
    private String avatar_url;
    private String birthday;
    /**
     * The constructor is package-private, so Builder instances can only be created from code in
     * this package.
     */
    Builder() {
    }
    /**
     * Each setter overwrites any earlier value, including with null, and returns this so calls can
     * be chained.
     */
    @Override
    public SelfUpdateParam.Builder username(@Nullable String username) {
      this.username = username;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder gender(@Nullable Integer gender) {
      this.gender = gender;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder country(@Nullable String country) {
      this.country = country;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder province(@Nullable String province) {
      this.province = province;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder city(@Nullable String city) {
      this.city = city;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder avatar_url(@Nullable String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }
    @Override
    public SelfUpdateParam.Builder birthday(@Nullable String birthday) {
      this.birthday = birthday;
      return this;
    }
    @Override
    public SelfUpdateParam build() {
      // build() may be called more than once. Each call makes a separate immutable value from the
      // builder's state at that moment, so setter calls made afterwards do not change params
      // already built.
      return new AutoValue_SelfUpdateParam(
          this.username,
          this.gender,
          this.country,
          this.province,
          this.city,
          this.avatar_url,
          this.birthday);
    }
  }

}
