/*
 * Caches a whole OperatorResponse in preferences under one key through PrefsUtils object storage,
 * and casts it back to OperatorResponse on read.
 */
package com.bravelix.client;

import android.content.Context;

import com.bravelix.response.OperatorResponse;
import com.bravelix.util.PrefsUtils;

public class OperatorPrefs {

    public static OperatorResponse getOperators(Context context) {
        return (OperatorResponse) PrefsUtils.getObject(context, "OPERATORS", "", OperatorResponse.class);
    }


    public static void setOperators(Context context, OperatorResponse operatorResponse) {
        PrefsUtils.putObject(context, "OPERATORS", operatorResponse, OperatorResponse.class);
    }

}
