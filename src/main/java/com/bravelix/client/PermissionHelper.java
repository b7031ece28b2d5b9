/*
 * Asks for the startup runtime permissions and calls the PermissionCallback at once when nothing
 * needs requesting. If any permission is missing, it starts the system request instead, and the
 * result goes to the activity's onRequestPermissionsResult rather than back to this helper.
 */
package com.bravelix.client;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;

    }

    /**
     * Counts granted permissions; the callback fires only if every one is granted, so an empty
     * array counts as all granted. Otherwise request code 101 tags the system dialog.
     */
    private void requestPermissions(Activity activity, String[] requestedPermissions, int requestCode) {
        boolean allPermissionsGranted = true;
        int cnt = 0;
        for (String perm : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                cnt++;
            }
        }
        if (cnt == requestedPermissions.length) {
            allPermissionsGranted = true;
        } else if (cnt < requestedPermissions.length) {
            allPermissionsGranted = false;
        }

        if (allPermissionsGranted) {
            callback.onPermissionsGranted();
        } else {

            // A failed request is only logged, and the callback is not called.
            try {
                ActivityCompat.requestPermissions(activity,
                        requestedPermissions,
                        requestCode);

            } catch (Exception e) {
                Log.e(TAG, "Permission Exception: " + e.toString());
            }
        }
    }


    public void requestStartupPermissions(Context context) {

        // Below Android 6.0 permissions are granted at install, so the callback runs directly; the
        // context must be an Activity for the cast on the request path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();

            mPermissionList.add(Manifest.permission.READ_CONTACTS);
            mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            requestPermissions((Activity) context, mPermissionList.toArray(new String[0]), 101);
        } else {
            callback.onPermissionsGranted();
        }


    }

}
