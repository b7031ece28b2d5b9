/*
 * Names the preference keys for a label and a require-PIN flag, and reads or writes them through
 * PrefsUtils.
 */
package com.bravelix.util;

import android.content.Context;

public class SettingsStore {

    private static final String PREFS_LABEL = "LABEL";
    private static final String PREFS_FLEXILOAD_REQUIRE_PIN = "FLEXILOAD_REQUIRE_PIN";

    public static String getLabel(Context context) {
        // Null when the label was never stored or the context is null.
        return PrefsUtils.getString(context, PREFS_LABEL, null);
    }

    public static void setRequirePin(Context context, Boolean requirePin) {
        PrefsUtils.putBoolean(context, PREFS_FLEXILOAD_REQUIRE_PIN, requirePin);
    }

    public static void setLabel(Context context, String label) {
        PrefsUtils.putString(context, PREFS_LABEL, label);
    }
}
