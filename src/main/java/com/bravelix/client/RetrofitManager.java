package com.bravelix.client;

import android.content.Context;
import android.util.Log;

import c.c0;
import c.u;
import c.x;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.bravelix.exception.NoInternetException;
import com.bravelix.util.NetworkUtils;

import e.s;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitManager {

    private static boolean debugLogging = false;

    public static s createRetrofit(Context context) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        String baseUrl = AuthPrefs.getDomain(context).contains("http") ? AuthPrefs.getDomain(context) : "http://" + AuthPrefs.getDomain(context);
        baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";

        s.b_2 builder = new s.b_2();
        builder.b(baseUrl);
        builder.a(e.v.a.a_2.f(gson));

        x.b_2 httpClientBuilder = new x.b_2();
        httpClientBuilder.d(300L, TimeUnit.SECONDS);
        httpClientBuilder.e(300L, TimeUnit.SECONDS);
        httpClientBuilder.f(300L, TimeUnit.SECONDS);
        httpClientBuilder.a(new NetworkInterceptor(b.a.a_2.a(NetworkUtils.observeNetwork(context))));
        if (debugLogging) {
            c.h0.a_2 logging = new c.h0.a_2(message -> Log.d("retrofit-manager", message));
            logging.d(c.h0.a_2.a_3.BODY);
            httpClientBuilder.a(logging);
        }
        builder.f(httpClientBuilder.b());


        return builder.d();

    }

    static class NetworkInterceptor implements u {

        private boolean networkActive;

        NetworkInterceptor(b.a.a_2<Boolean> networkActive) {
            networkActive.b(this::setNetworkActive, err -> Log.e("retrofit-manager", "NetworkActive error " + err.getMessage()));
        }

        private void setNetworkActive(Boolean networkActive) {
            this.networkActive = networkActive;
        }

        @Override
        public c0 a(u.a_2 chain) throws IOException {
            if (!networkActive) {
                throw new NoInternetException();
            }
            return chain.b(chain.c());
        }

    }

}
