/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads). The served SDK runs under Robolectric
 * but never reports the outcome of a load, so the app's ad flows would wait forever; this stand-in
 * has no ad to give and reports each load as failed, as the SDK does without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
