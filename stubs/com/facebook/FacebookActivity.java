/*
 * Stand-in for the Facebook SDK's sign-in screen (com.facebook.FacebookActivity; the service
 * behind it, facebook.com, can't be reached here): the user types the id of the Facebook account
 * to sign in with and grants the permissions asked; the screen hands back an access token for
 * that account (the token is the id, see AccessToken).
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.access_token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_EXPIRES = "com.facebook.expires";
    public static final String EXTRA_ERROR = "com.facebook.error";

    private EditText accountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView asked = new TextView(this);
        asked.setText("Facebook: the app asks for " + TextUtils.join(", ", permissions()));
        layout.addView(asked);
        accountInput = new EditText(this);
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        accountInput.setHint("Facebook account id");
        layout.addView(accountInput);
        Button logIn = new Button(this);
        logIn.setText("Continue");
        logIn.setOnClickListener(v -> logIn());
        layout.addView(logIn);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> onBackPressed());
        layout.addView(cancel);
        setContentView(layout);
    }

    private ArrayList<String> permissions() {
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        return permissions == null ? new ArrayList<>() : permissions;
    }

    private void logIn() {
        String id = accountInput.getText().toString().trim();
        if (id.isEmpty()) {
            accountInput.setError("Type the account's id");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_TOKEN, id)
                .putExtra(EXTRA_USER_ID, id)
                .putExtra(EXTRA_EXPIRES, System.currentTimeMillis() + AccessToken.LIFETIME_MILLIS)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, permissions()));
        finish();
    }
}
