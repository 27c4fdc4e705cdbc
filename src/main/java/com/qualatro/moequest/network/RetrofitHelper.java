/*
 * Each getter builds a new Retrofit client on every call. It reads the base URL from the app's
 * api_url string and returns RxJava Observables. The user fields are public static strings that
 * start empty.
 */
package com.qualatro.moequest.network;

import com.qualatro.moequest.MoeQuestApp;
import com.qualatro.moequest.network.api.EssayApi;
import com.qualatro.moequest.network.api.MeiziTuApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * Builds the API clients against the api_url setting, and holds the logged-in user for the
 * process.
 */
public class RetrofitHelper {

    public static String userid = "";
    public static String username = "";
    public static String headimage = "";
    public static String persionalSign = "";
    public static String membertime = "";
    public static String membertype = "";

    public static EssayApi getEssayApi() {
        return createApi(EssayApi.class);
    }

    public static MeiziTuApi getMeiziTuApi() {
        return createApi(MeiziTuApi.class);
    }

    /**
     * Nothing is cached, so the base URL is read again each time. No converter is added, so the
     * methods return only ResponseBody, as both interfaces declare.
     */
    private static <T> T createApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(MoeQuestApp.getContext().getString(R.string.api_url))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
