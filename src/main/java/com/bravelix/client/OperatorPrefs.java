package com.bravelix.client;

import android.content.Context;

import com.bravelix.response.OperatorResponse;
import com.bravelix.util.SharedPrefsManager;

public class OperatorPrefs {

    public static OperatorResponse getOperators(Context context) {
        return (OperatorResponse) SharedPrefsManager.getObject(context, "OPERATORS", "", OperatorResponse.class);
    }


    public static void setOperators(Context context, OperatorResponse operatorResponse) {
        SharedPrefsManager.setObject(context, "OPERATORS", operatorResponse, OperatorResponse.class);
    }

}
