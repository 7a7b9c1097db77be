/*
 * Stand-in for the Zendesk support SDK (zendesk.support.requestlist): the "my requests" screen, a
 * blank page here (there is no support desk).
 */
package zendesk.support.requestlist;

import android.app.Activity;

public class RequestListActivity extends Activity {
}
