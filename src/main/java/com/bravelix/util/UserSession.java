package com.bravelix.util;

import android.content.Context;

public class UserSession {

    /**
     * The id sent first in every request: the device id, as the other presenters send it.
     */
    public static String getUserId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
