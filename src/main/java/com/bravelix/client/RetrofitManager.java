/*
 * Builds a Retrofit client whose base URL comes from the stored domain, with Gson mapping
 * snake_case JSON names to camelCase fields. Every request passes through NetworkInterceptor,
 * which fails fast with NoInternetException while the network observable last reported offline;
 * body logging is added only when debugLogging is true.
 */
package com.bravelix.client;

import android.content.Context;
import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.bravelix.exception.NoInternetException;
import com.bravelix.util.NetworkUtils;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitManager {

    private static boolean debugLogging = false;

    public static Retrofit createRetrofit(Context context) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        String baseUrl = AuthPrefs.getDomain(context).contains("http") ? AuthPrefs.getDomain(context) : "https://" + AuthPrefs.getDomain(context);
        baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each allow five minutes before timing out.
        httpClientBuilder.connectTimeout(300L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(300L, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new NetworkInterceptor(NetworkUtils.observeNetwork(context)));
        if (debugLogging) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("retrofit-manager", message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logging);
        }
        builder.client(httpClientBuilder.build());


        return builder.build();

    }

    static class NetworkInterceptor implements Interceptor {

        /**
         * Starts false, so requests fail until the observable first emits true; it is updated on
         * whatever thread the observable emits on.
         */
        private boolean networkActive;

        NetworkInterceptor(Observable<Boolean> networkActive) {
            networkActive.subscribe(this::setNetworkActive, err -> Log.e("retrofit-manager", "NetworkActive error " + err.getMessage()));
        }

        private void setNetworkActive(Boolean networkActive) {
            this.networkActive = networkActive;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Thrown as an IOException, so it reaches the caller as an ordinary call failure
            // without touching the network.
            if (!networkActive) {
                throw new NoInternetException();
            }
            return chain.proceed(chain.request());
        }

    }

}
