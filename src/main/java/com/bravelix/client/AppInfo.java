/*
 * Reads the app's version name from the package manager and falls back to placeholder strings when
 * it cannot.
 */
package com.bravelix.client;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        if (manager != null) {
            // Returned unchanged if the package lookup throws NameNotFoundException; a null
            // manager yields the shorter placeholder instead.
            String versionName = "--- ---";
            try {
                versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return versionName;
        }
        return "---";
    }

}
