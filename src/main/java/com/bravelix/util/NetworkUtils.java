/*
 * Reports whether an active network is connected, either directly or as a one-value Observable.
 */
package com.bravelix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;

public class NetworkUtils {

    /**
     * A null context, a missing ConnectivityManager or no active network all count as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                if (activeNetworkInfo == null) {
                    return false;
                }

                return activeNetworkInfo.isConnected();
            }
        }
    }

    /**
     * Emits the current connectivity once, synchronously, when subscribed.
     */
    public static Observable<Boolean> observeNetwork(Context context) {
        // fromCallable defers the check until subscription, so each subscriber gets a fresh
        // reading rather than one taken when observeNetwork was called.
        return Observable.fromCallable(() -> isNetworkAvailable(context));
    }
}
