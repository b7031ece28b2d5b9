/*
 * Caches the balance string in preferences and writes only values that pass the numeric checks.
 */
package com.bravelix.client;

import android.content.Context;

import com.bravelix.util.PrefsUtils;
import com.bravelix.util.StringUtils;

public class BalancePrefs {

    public static String getBalance(Context context) {
        return PrefsUtils.getString(context, "BALANCE", null);
    }

    public static void setBalance(Context context, String balance) {
        // Input that is neither a whole number nor a decimal after normalizing is dropped, so the
        // last stored balance is kept.
        balance = StringUtils.normalize(balance);
        if (StringUtils.isNumber(balance) || (StringUtils.isDecimal(balance))) {
            PrefsUtils.putString(context, "BALANCE", balance);
        }
    }

}
