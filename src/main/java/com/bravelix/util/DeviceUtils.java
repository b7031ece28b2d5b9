/*
 * Works out a device identifier and caches it in a static field for later calls.
 */
package com.bravelix.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class DeviceUtils {

    private static String deviceId = "";

    public static String getDeviceId(Context context) {
        // The lookup is retried while the cache is still empty, so a call made before
        // READ_PHONE_STATE is granted can succeed on a later call.
        if (BooleanUtils.isEmpty(deviceId) && context != null) {
            // From Android 10 on, ANDROID_ID is used. Older versions need the phone-state
            // permission and read the IMEI of slot 0 (Android 8 and up) or the legacy device id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId =
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = telephonyManager.getImei(0);
                    } else {
                        deviceId = telephonyManager.getDeviceId();
                    }
                }
            }
        }

        // Any null from the lookups becomes "", so callers always receive a non-null string.
        if (deviceId == null) {
            deviceId = "";
        }

        return deviceId;
    }
}
