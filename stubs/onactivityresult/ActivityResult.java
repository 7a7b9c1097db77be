/*
 * Stand-in for the onActivityResult library (onactivityresult.ActivityResult): hands a result to
 * the target's dispatch class, <Target class>$$OnActivityResult (the nearest one up the target's
 * class chain).
 */
package onactivityresult;

import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public final class ActivityResult {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    private ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public static ActivityResult onResult(int requestCode, int resultCode, Intent data) {
        return new ActivityResult(requestCode, resultCode, data);
    }

    /** True when a method of the target took the result. */
    @SuppressWarnings("unchecked")
    public <T> boolean into(T target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class;
             type = type.getSuperclass()) {
            try {
                Class<?> dispatch = Class.forName(type.getName() + "$$OnActivityResult", true,
                        type.getClassLoader());
                IOnActivityResult<T> handler =
                        (IOnActivityResult<T>) dispatch.getDeclaredConstructor().newInstance();
                return handler.onResult(target, requestCode, resultCode, data);
            } catch (ClassNotFoundException e) {
                // no dispatch class at this level: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName()
                        + "$$OnActivityResult", e);
            }
        }
        return false;
    }
}
