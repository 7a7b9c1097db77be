/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher): marks the method for the given
 * permissions. The dispatch classes beside each screen are written out in the project itself.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
