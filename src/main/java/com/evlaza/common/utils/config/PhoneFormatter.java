/*
 * Turns phone text into E.164 form with libphonenumber. It accepts only numbers the library judges
 * valid and typed as mobile or as fixed-line-or-mobile; every other input yields "".
 */
package com.evlaza.common.utils.config;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneFormatter {
    // Returns the E.164 form of a valid mobile number, or an empty string.
    public static String normalizeMobile(String phone, String region) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // region supplies the country for numbers written without a leading '+'; unparseable
            // text throws and lands in the catch below.
            Phonenumber.PhoneNumber number = phoneUtil.parse(phone, region);
            if (phoneUtil.isValidNumber(number)
                    && (phoneUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.MOBILE
                    || phoneUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
                return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (NumberParseException ignored) {
            return "";
        }
        return "";
    }
}
