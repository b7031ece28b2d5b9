/*
 * Static getters and setters that keep login details (token, domain, password, PIN, user name and
 * a two-step verification flag) in preferences through PrefsUtils, each under its own fixed key.
 * Getters return null, or false for the flag, when nothing was stored, so callers must handle
 * absent values; RetrofitManager reads the domain here to build its base URL.
 */
package com.bravelix.client;

import android.content.Context;

import com.bravelix.util.PrefsUtils;

public class AuthPrefs {

    /**
     * Each key string is shared with its setter below; changing only one side makes reads fall
     * back to the default.
     */
    public static String getAccessToken(Context context) {
        return PrefsUtils.getString(context, "ACCESS_TOKEN", null);
    }

    public static String getDomain(Context context) {
        return PrefsUtils.getString(context, "DOMAIN", null);
    }

    public static String getPassword(Context context) {
        return PrefsUtils.getString(context, "PASSWORD", null);
    }

    public static String getPin(Context context) {
        return PrefsUtils.getString(context, "PIN", null);
    }

    public static Boolean isTwoStepVerified(Context context) {
        return PrefsUtils.getBoolean(context, "TWO_STEP_VERIFIED", false);
    }

    public static String getUserName(Context context) {
        return PrefsUtils.getString(context, "USER_NAME", null);
    }

    public static void setAccessToken(Context context, String accessToken) {
        PrefsUtils.putString(context, "ACCESS_TOKEN", accessToken);
    }

    public static void setDomain(Context context, String domain) {
        PrefsUtils.putString(context, "DOMAIN", domain);
    }

    public static void setPassword(Context context, String password) {
        PrefsUtils.putString(context, "PASSWORD", password);
    }

    public static void setPin(Context context, String pin) {
        PrefsUtils.putString(context, "PIN", pin);
    }

    public static void setTwoStepVerified(Context context, Boolean twoStepVerified) {
        PrefsUtils.putBoolean(context, "TWO_STEP_VERIFIED", twoStepVerified);
    }

    public static void setUserName(Context context, String userName) {
        PrefsUtils.putString(context, "USER_NAME", userName);
    }


}
