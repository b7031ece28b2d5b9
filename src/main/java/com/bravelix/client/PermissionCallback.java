/*
 * Called by PermissionHelper when the requested permissions need no request.
 */
package com.bravelix.client;

public interface PermissionCallback {
     void onPermissionsGranted();
}
