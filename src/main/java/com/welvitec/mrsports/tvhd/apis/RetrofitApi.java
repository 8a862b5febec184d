/*
 * Lazily builds one Retrofit client for the configuration endpoint. Moshi turns the JSON into
 * MainClass, and callbacks are delivered through a main-looper Handler.
 */
package com.welvitec.mrsports.tvhd.apis;

import android.os.Handler;
import android.os.Looper;

import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.modelClasses.MainClass;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's API, built once against AppEndPoints.BASE_URL.
 */
public class RetrofitApi {

    private static Api instance;

    public interface Api {
        /**
         * Resolves to BASE_URL plus "configuration", with app_id, key and build_no sent as query
         * parameters.
         */
        @GET("configuration")
        Call<MainClass> getData(@Query("app_id") String appId, @Query("key") String key,
                                @Query("build_no") int buildNo);
    }

    public static synchronized Api getInstanse() {
        // BASE_URL is read only on this first call, so changing it later does not affect the
        // client already built. The method is synchronized so two threads cannot both build one.
        if (instance == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            instance = new Retrofit.Builder()
                    .baseUrl(AppEndPoints.BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create())
                    // Responses reach the screens on the main thread, on any VM.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(Api.class);
        }
        return instance;
    }
}
