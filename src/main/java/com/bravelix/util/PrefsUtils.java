/*
 * Reads and writes values in the app's default SharedPreferences, storing arbitrary objects as
 * Gson JSON strings. Every method turns a null context into a no-op or returns the given default.
 */
package com.bravelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class PrefsUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if(context == null) return defaultValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // If a value of another type is stored under this key, SharedPreferences throws
        // ClassCastException instead of returning the default.
        return prefs.getBoolean(key, defaultValue);
    }

    public static Object getObject(Context context, String key, Object defaultValue, Class
            objectClass) {
        if(context == null) return defaultValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With a null context the default is returned unparsed. Otherwise a missing key makes Gson
        // parse defaultValue.toString(), so that text must be valid JSON for objectClass.
        String serializedObj = prefs.getString(key, defaultValue.toString());
        return new Gson().fromJson(serializedObj, objectClass);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if(context == null) return defaultValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if(context == null) return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning; its success flag is not checked.
        editor.commit();
    }

    public static void putObject(Context context, String key, Object value, Class objectClass) {
        if(context == null) return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The object is stored as Gson JSON, the form getObject parses back.
        editor.putString(key, new Gson().toJson(value));
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        if(context == null) return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
