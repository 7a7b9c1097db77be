/*
 * Stand-in for the Zendesk core SDK (zendesk.core): holds the support desk's address and
 * application ids given at start; there is no support desk to reach here.
 */
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        url = zendeskUrl;
    }

    public boolean isInitialized() {
        return url != null;
    }
}
