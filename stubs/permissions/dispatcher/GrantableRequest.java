/*
 * Stand-in for PermissionsDispatcher (permissions.dispatcher): a request whose guarded call runs
 * once the permission is granted.
 */
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
