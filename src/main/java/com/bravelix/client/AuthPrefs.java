package com.bravelix.client;

import android.content.Context;

import com.bravelix.util.SharedPrefsManager;

public class AuthPrefs {

    public static String getAccessToken(Context context) {
        return SharedPrefsManager.getString(context, "ACCESS_TOKEN", null);
    }

    public static String getDomain(Context context) {
        return SharedPrefsManager.getString(context, "DOMAIN", null);
    }

    public static String getPassword(Context context) {
        return SharedPrefsManager.getString(context, "PASSWORD", null);
    }

    public static String getPin(Context context) {
        return SharedPrefsManager.getString(context, "PIN", null);
    }

    public static Boolean isTwoStepVerified(Context context) {
        return SharedPrefsManager.getBoolean(context, "TWO_STEP_VERIFIED", false);
    }

    public static String getUserName(Context context) {
        return SharedPrefsManager.getString(context, "USER_NAME", null);
    }

    public static void setAccessToken(Context context, String accessToken) {
        SharedPrefsManager.setString(context, "ACCESS_TOKEN", accessToken);
    }

    public static void setDomain(Context context, String domain) {
        SharedPrefsManager.setString(context, "DOMAIN", domain);
    }

    public static void setPassword(Context context, String password) {
        SharedPrefsManager.setString(context, "PASSWORD", password);
    }

    public static void setPin(Context context, String pin) {
        SharedPrefsManager.setString(context, "PIN", pin);
    }

    public static void setTwoStepVerified(Context context, Boolean twoStepVerified) {
        SharedPrefsManager.setBoolean(context, "TWO_STEP_VERIFIED", twoStepVerified);
    }

    public static void setUserName(Context context, String userName) {
        SharedPrefsManager.setString(context, "USER_NAME", userName);
    }


}
