/*
 * Stand-in for the Zendesk support SDK (zendesk.support.guide): the help centre screen, a blank
 * page here (there is no help centre). The intent carries the configurations it was given.
 */
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.commonui.UiConfig;

public class HelpCenterActivity extends Activity {

    public static final String EXTRA_UI_CONFIGS = "zendesk.ui_configs";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Intent intent(Context context, UiConfig... configs) {
            return new Intent(context, HelpCenterActivity.class)
                    .putExtra(EXTRA_UI_CONFIGS, new ArrayList<>(Arrays.asList(configs)));
        }
    }
}
