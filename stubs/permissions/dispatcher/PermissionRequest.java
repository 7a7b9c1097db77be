/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher): a pending request shown in a
 * rationale; proceed() asks the system, cancel() gives up.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
