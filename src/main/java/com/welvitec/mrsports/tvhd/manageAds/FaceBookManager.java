/*
 * Places Facebook Audience Network banners and runs a self-showing interstitial. A fresh ad is
 * loaded and then shown from its own onAdLoaded callback. The caller's listener is reached through
 * a static field that each call overwrites. The shared AppEndPoints.AddDismissed flag is set when
 * the ad loads, is dismissed, or fails.
 */
package com.welvitec.mrsports.tvhd.manageAds;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

public class FaceBookManager {
    static OnItemClickListener listener;

    /**
     * The adView argument is reassigned to a new view, so the caller's variable still holds its
     * old value. The new view is added to adContainer and then loaded, and test devices are
     * registered again on each call.
     */
    public static void FaceBookBannerAd(AdView adView, Context context, LinearLayout adContainer) {
        adView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice(Settings.Secure.ANDROID_ID);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        adContainer.addView(adView);
        adView.loadAd();
    }


    /**
     * Makes a new interstitial on every call, destroyed once it is dismissed or fails. Only the
     * image is made visible here; the text view keeps its current state until a callback hides it.
     */
    public static void FaceBookInterstitialAd(final InterstitialAd finalInterstitialAd, Context context, final ImageView
            view, final TextView textView, final OnItemClickListener onItemClickListener) {
        final InterstitialAd interstitialAd = new InterstitialAd(context,"YOUR_FB_INTERSTITIAL_PLACEMENT_ID" );
        view.setVisibility(View.VISIBLE);
        listener=onItemClickListener;

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                view.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onItemClick(true);
                AppEndPoints.AddDismissed = true;
                // The ad is destroyed once dismissed or failed, so every call's instance is
                // released after its flow ends.
                interstitialAd.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                view.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                listener.onItemClick(true);
                AppEndPoints.AddDismissed = true;
                interstitialAd.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The listener is notified right after show, while the ad is still on screen.
                // Dismissal or an error notifies it again, so one ad can produce two onItemClick
                // calls.
                interstitialAd.show();
                listener.onItemClick(true);
                AppEndPoints.AddDismissed = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading starts only after the listener is attached, so no callback is missed.
        interstitialAd.loadAd();
    }

    public interface OnItemClickListener {
        public void onItemClick(boolean dismissed);
    }


}
