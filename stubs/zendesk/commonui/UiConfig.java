/*
 * Stand-in for the Zendesk support SDK (zendesk.commonui): a screen's configuration, handed from
 * one support screen to the next in the intent.
 */
package zendesk.commonui;

import java.io.Serializable;

public interface UiConfig extends Serializable {
}
