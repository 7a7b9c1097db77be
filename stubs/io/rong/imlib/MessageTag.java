/*
 * Stand-in for the IM SDK (io.rong.imlib): the annotation that names a message type on the wire.
 * flag bits: 1 = stored in history, 2 = counted as unread (3 = both); 0 = neither.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
