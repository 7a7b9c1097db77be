/*
 * Stand-in for Facebook Account Kit's sign-in screen (com.facebook.accountkit.ui.AccountKitActivity;
 * the service that sent and checked the SMS is gone): the user types the phone number of the account
 * to sign in with, and the screen hands back an access token for it. The token is the number in
 * E.164 form, which the game server's stand-in takes as the account's phone.
 */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Arrays;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    private AccountKitConfiguration configuration;
    private EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneInput = new EditText(this);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setHint("Phone number");
        layout.addView(phoneInput);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> signIn());
        layout.addView(next);
        setContentView(layout);
    }

    private void signIn() {
        String phone = e164(phoneInput.getText().toString());
        if (phone == null) {
            phoneInput.setError("Not a phone number of an allowed country");
            return;
        }
        finishWith(RESULT_OK, new AccountKitLoginResult(new AccessToken(phone), null, false));
    }

    /** The number in E.164 form, or null when it isn't one of an allowed country. */
    private String e164(String input) {
        String region = configuration == null ? null : configuration.getDefaultCountryCode();
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = util.parse(input, region);
            String numberRegion = util.getRegionCodeForNumber(number);
            String[] allowed = configuration == null ? null : configuration.getSmsWhitelist();
            if (!util.isValidNumber(number) || TextUtils.isEmpty(numberRegion)
                    || (allowed != null && !Arrays.asList(allowed).contains(numberRegion))) {
                return null;
            }
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
