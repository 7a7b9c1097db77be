/*
 * Stand-in for the Zendesk support SDK (zendesk.support.guide): one help article's screen, a blank
 * page here (there is no help centre). The intent carries the article id and the configurations.
 */
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.commonui.UiConfig;

public class ViewArticleActivity extends Activity {

    public static final String EXTRA_ARTICLE_ID = "zendesk.article_id";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Intent intent(Context context, UiConfig... configs) {
            return new Intent(context, ViewArticleActivity.class)
                    .putExtra(EXTRA_ARTICLE_ID, articleId)
                    .putExtra(HelpCenterActivity.EXTRA_UI_CONFIGS,
                            new ArrayList<>(Arrays.asList(configs)));
        }
    }
}
