/*
 * Stand-in for Facebook Account Kit (com.facebook.accountkit.ui): what AccountKitActivity asks for
 * (login type, response type, the phone number's default country and the allowed countries).
 */
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the login type, response type, default country and country whitelist are kept and
 * parcelled. The library's configuration and its builder also carry options such as an initial
 * phone number and a country blacklist.
 */
public final class AccountKitConfiguration implements Parcelable {

    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private final String defaultCountryCode;
    private final String[] smsWhitelist;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType,
                            String defaultCountryCode, String[] smsWhitelist) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.defaultCountryCode = defaultCountryCode;
        this.smsWhitelist = smsWhitelist;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public String[] getSmsWhitelist() {
        return smsWhitelist;
    }

    public static final class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private String defaultCountryCode;
        private String[] smsWhitelist;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            this.defaultCountryCode = defaultCountryCode;
            return this;
        }

        public AccountKitConfigurationBuilder setSMSWhitelist(String[] smsWhitelist) {
            this.smsWhitelist = smsWhitelist;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType, defaultCountryCode, smsWhitelist);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeString(defaultCountryCode);
        dest.writeStringArray(smsWhitelist);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration(LoginType.valueOf(in.readString()),
                    AccountKitActivity.ResponseType.valueOf(in.readString()),
                    in.readString(), in.createStringArray());
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };
}
