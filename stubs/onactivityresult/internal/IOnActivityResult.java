/*
 * Stand-in for the onActivityResult library (onactivityresult.internal): a target's dispatch
 * class.
 */
package onactivityresult.internal;

import android.content.Intent;

public interface IOnActivityResult<T> {
    boolean onResult(T target, int requestCode, int resultCode, Intent data);
}
