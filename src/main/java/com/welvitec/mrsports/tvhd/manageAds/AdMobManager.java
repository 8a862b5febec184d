/*
 * Builds AdMob requests for banner slots and runs a one-off interstitial flow. While a fresh
 * interstitial loads, a loading image and text are shown. Both are hidden when the ad loads or
 * fails, and the ad is shown as soon as it loads. The caller's listener is told when loading fails
 * or the ad is closed. That listener is also kept in a static field, which each interstitial call
 * overwrites.
 */
package com.welvitec.mrsports.tvhd.manageAds;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

public class AdMobManager {
    static OnItemClickListener listener;

    /**
     * Two test devices are registered on the request before it is built, and the caller passes the
     * result to a banner view's loadAd.
     */
    public static AdRequest AdMobBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(Settings.Secure.ANDROID_ID)
                .build();

        return adRequest;
    }


    public static void AdMobInterstitialAd(final InterstitialAd
                                                   finalMInterstitialAd, final Context context, final ImageView imageView, final TextView textView, final OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        // A new interstitial is created on every call, so each call loads and shows its own ad
        // independently of any earlier one.
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);


        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                // This runs inside onAdLoaded, so the isLoaded check in showInterstitial passes
                // and the ad is shown straight away.
                showInterstitial(mInterstitialAd);


            }

            @Override
            public void onAdFailedToLoad(int i) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
                // Only the failure path sets the shared AddDismissed flag; the close path notifies
                // the listener without touching it.
                AppEndPoints.AddDismissed = true;
                onItemClickListener.onItemClick(true);


            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                onItemClickListener.onItemClick(true);

            }
        });
    }

    /**
     * show is called only on a loaded ad; otherwise nothing happens and no callback follows.
     */
    private static void showInterstitial(InterstitialAd interstitialAd) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Every call made from this class passes true for dismissed.
     */
    public interface OnItemClickListener {
        public void onItemClick(boolean dismissed);
    }

}
