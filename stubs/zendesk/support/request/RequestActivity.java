/*
 * Stand-in for the Zendesk support SDK (zendesk.support.request): the "new request" screen, a
 * blank page here (there is no support desk). Its builder makes the configuration (the tags a new
 * request gets) that other support screens pass on.
 */
package zendesk.support.request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.commonui.UiConfig;

public class RequestActivity extends Activity {

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    public static class RequestUiConfig implements UiConfig {
        private final ArrayList<String> tags;

        RequestUiConfig(List<String> tags) {
            this.tags = new ArrayList<>(tags);
        }

        public List<String> getTags() {
            return tags;
        }

        public static class Builder {
            private final List<String> tags = new ArrayList<>();

            public Builder withTags(String... tags) {
                this.tags.addAll(Arrays.asList(tags));
                return this;
            }

            public UiConfig config() {
                return new RequestUiConfig(tags);
            }
        }
    }
}
