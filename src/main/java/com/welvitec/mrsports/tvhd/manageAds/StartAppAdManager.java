/*
 * Loads a StartApp interstitial and shows it as soon as it arrives. The caller's loading image and
 * text are hidden once the ad is displayed, clicked or not displayed. The context, views and ad
 * are kept in static fields, so loadStartAppInterstitial relies on StartAppAd having set them and
 * acts on the latest call's views.
 */
package com.welvitec.mrsports.tvhd.manageAds;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdManager {
    public static StartAppAd startAppAd;
    static Context context;
    static ImageView imageView;
    static TextView adsTextView;

    public static void StartAppAd(Context context1,ImageView imageView1,TextView adsTextView1) {
        context=context1;
        adsTextView=adsTextView1;
        imageView=imageView1;

        startAppAd = new StartAppAd(context);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            // Nothing happens on a failed load: the loading views stay visible and no show is
            // attempted.
            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }


    public static void loadStartAppInterstitial() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {
                adsTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void adClicked(Ad ad) {
                adsTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                adsTextView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        });
    }
}
