/*
 * Stand-in for the onActivityResult library (onactivityresult): marks the method that takes the
 * result for a request code (and, when given, only these result codes). The dispatch classes
 * (<Target>$$OnActivityResult) are written out in the project itself.
 */
package onactivityresult;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnActivityResult {
    int requestCode();

    int[] resultCodes() default {};
}
