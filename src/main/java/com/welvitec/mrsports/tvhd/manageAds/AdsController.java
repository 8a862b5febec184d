/*
 * Coordinates interstitials from AdMob, Facebook Audience Network and Chartboost for the home and
 * player screens. loadAds preloads each provider into instance fields. showInterstitialAd then
 * reads the remote ad list in AppEndPoints.example and keeps the entries whose location title
 * matches the caller and whose provider is enabled. For each, it shows the loading image on the
 * screen named by AppEndPoints.activityName and asks that provider to show its cached ad. Show
 * paths end with adFinished, called either at once when nothing is ready or from the provider's
 * callbacks, and most of them start a reload for the next attempt.
 */
package com.welvitec.mrsports.tvhd.manageAds;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.welvitec.mrsports.tvhd.activities.Channels;
import com.welvitec.mrsports.tvhd.activities.ExoTestPlayerActivity;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.modelClasses.AdsClass;
import com.welvitec.mrsports.tvhd.modelClasses.AdsLocationClass;

import java.util.List;

public class AdsController {
    private String TAG = "AdManager";
    private AdsListener listener;
    /**
     * Cached interstitials that show methods read. Each loadAds call for the provider replaces the
     * field with a new instance.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    static int count;
    /**
     * Becomes true once any enabled matching entry starts a show. If it is still false after the
     * scan, the listener is told at once, so the caller is not left waiting.
     */
    Boolean adCalled = false;
    public AdsController(AdsListener listener) {
        this.listener = listener;

    }



    /**
     * Call this before showInterstitialAd so cached ads exist. Otherwise each show method finds
     * nothing loaded, starts a load and finishes immediately.
     */
    public void loadAds(Context context, Activity activity) {
        loadAds(context, activity, AppEndPoints.ADMOB);
        loadAds(context, activity, AppEndPoints.FACEBOOK);
        loadAds(context, activity, AppEndPoints.CHARTBOOST);


    }



    public void showInterstitialAd(Context context, Activity activity, String AdCalledFrom) {
        // Reset on each call so a result from the previous call cannot suppress adFinished in this
        // one.
        adCalled = false;
        // With no configuration the scan is skipped, adCalled stays false, and the check at the
        // end reports adFinished.
        if (AppEndPoints.example != null) {
            List<AdsClass> adsList = AppEndPoints.example.getAppAds();
            if (adsList != null && !adsList.isEmpty()) {

                // Checks each ad entry and each of its locations, comparing titles
                // case-insensitively. For example, AdCalledFrom "home" matches a location titled
                // "Home". Every matching enabled entry starts its provider's show, so two matching
                // entries start two shows.
                for (AdsClass adClass : adsList) {

                    for (AdsLocationClass adLocation : adClass.getAdLocations()) {
                        if (adLocation.getTitle().equalsIgnoreCase(AdCalledFrom)) {

                            if (adClass.getAdProvider().equalsIgnoreCase(AppEndPoints.ADMOB)) {

                                if (adClass.getEnable()) {

                                        // The loading image is shown before the provider is asked;
                                        // each show method hides it again once the ad appears or
                                        // is skipped.
                                        if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.HOME_SCREEN)) {
                                            Channels.adsImage(true);
                                        } else if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.PLAYER_SCREEN)) {
                                            ExoTestPlayerActivity.adsImage(true);
                                        }
                                    showAdmobInterstitial(context);
                                    adCalled = true;
                                }
                            } else if (adClass.getAdProvider().equalsIgnoreCase(AppEndPoints.FACEBOOK)) {
                                if (adClass.getEnable()) {

                                        if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.HOME_SCREEN)) {
                                            Channels.adsImage(true);
                                        } else if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.PLAYER_SCREEN)) {
                                            ExoTestPlayerActivity.adsImage(true);
                                        }

                                    showFacebookInterstitialAd(context);
                                    adCalled = true;
                                }
                            } else if (adClass.getAdProvider().equalsIgnoreCase(AppEndPoints.CHARTBOOST)) {
                                    if (adClass.getEnable()) {

                                        if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.HOME_SCREEN)) {
                                            Channels.adsImage(true);
                                        } else if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.PLAYER_SCREEN)) {
                                            ExoTestPlayerActivity.adsImage(true);
                                        }
                                        showChartboostInterstitial(context,activity);
                                    adCalled = true;
                                }
                            }
                        }
                    }
                }

            }else {
                // An empty or null ad list hides the image, finishes and returns early, so the
                // adCalled check below cannot call adFinished a second time.
                if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.HOME_SCREEN)) {
                    Channels.adsImage(false);
                } else if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.PLAYER_SCREEN)) {
                    ExoTestPlayerActivity.adsImage(false);
                }
                listener.adFinished();
                return;
            }
        }
        // Covers a null configuration, no matching location, and matches whose provider is
        // disabled.
        if (!adCalled){
            listener.adFinished();
        }
    }



     /**
      * Hides the loading image on whichever screen activityName names; any other name leaves both
      * screens untouched.
      */
     void hideImage() {
        if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.HOME_SCREEN)) {
            Channels.adsImage(false);
        } else if (AppEndPoints.activityName.equalsIgnoreCase(AppEndPoints.PLAYER_SCREEN)) {
            ExoTestPlayerActivity.adsImage(false);
        }
    }




    /**
     * Providers are chosen with case-sensitive equals, unlike the case-insensitive comparison in
     * showInterstitialAd. A name that matches none of the three does nothing.
     */
    private void loadAds(Context context, Activity activity, String adProvider) {

        if (adProvider.equals(AppEndPoints.ADMOB)) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // This listener only logs load errors. showAdmobInterstitial replaces it with one that
            // finishes the flow.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d(TAG, "Error Code: " + String.valueOf(i));
                }
            });

        }else if (adProvider.equals(AppEndPoints.CHARTBOOST)) {
            // Chartboost is started, created and asked to cache the default-location interstitial
            // only when a context is given. The activity argument is what reaches the SDK.
            if (context != null) {

                Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID",
                        "YOUR_CHARTBOOST_APP_SIGNATURE");
                Chartboost.onCreate(activity);
                Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
            }
        }else if (adProvider.equals(AppEndPoints.FACEBOOK)) {

            // The Facebook ad loads with no listener attached; showFacebookInterstitialAd adds one
            // just before showing.
            fbInterstitialAd = new com.facebook.ads.InterstitialAd(context,
                    "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            fbInterstitialAd.loadAd();
            Log.i("FBAd", "load Method Called!");
        }
    }

    /**
     * Shows the cached AdMob ad only when there is a context and the ad is loaded. The listener
     * set here makes closing or a failure hide the image, preload a fresh ad and then call
     * adFinished.
     */
    public void showAdmobInterstitial(final Context mContext) {
        if (mContext != null){
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        hideImage();
                        loadAds(mContext, null, AppEndPoints.ADMOB);
                        listener.adFinished();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        hideImage();
                        loadAds(mContext, null, AppEndPoints.ADMOB);
                        listener.adFinished();
                    }


                });


                mInterstitialAd.show();
                // Returns so the fallback below does not report adFinished while the ad is on
                // screen; the listener reports it later.
                return;
            }
        }

        // Fallback for an ad that is not ready. With a context, a new load starts so a later call
        // may find an ad; without one, the flow only hides the image and finishes.
        if (mContext!=null) {
            loadAds(mContext, null, AppEndPoints.ADMOB);
            hideImage();
            listener.adFinished();
        } else {
            hideImage();
            listener.adFinished();
        }


    }



    public void showChartboostInterstitial(Context context, Activity activity) {
        // Chartboost is configured through static calls, so this delegate replaces any delegate
        // set elsewhere, such as CharBoostManager's.
        Chartboost.setDelegate(CBDelegate);

        // When an ad is cached, the image is hidden and the ad shown, and the next one is cached.
        // adFinished comes later from didDismissInterstitial, not from here.
        if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
            hideImage();
            Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
            Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
            loadAds(context, activity, AppEndPoints.CHARTBOOST);
        } else {
            loadAds(context, activity, AppEndPoints.CHARTBOOST);

            hideImage();
            listener.adFinished();
        }

    }

    /**
     * Only didDismissInterstitial hides the image and calls adFinished; didCloseInterstitial just
     * calls super.
     */
    private ChartboostDelegate CBDelegate = new ChartboostDelegate() {


        @Override
        public void didDismissInterstitial(String location) {
            super.didDismissInterstitial(location);
            hideImage();
            listener.adFinished();

        }

        @Override
        public void didCloseInterstitial(String location) {
            super.didCloseInterstitial(location);

        }
    };

    /**
     * The listener is attached just before showing. Display hides the image. Dismissal reloads and
     * finishes. An error or a click hides the image, finishes and reloads.
     */
    public void showFacebookInterstitialAd(final Context mContext) {
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    hideImage();

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    loadAds(mContext, null, AppEndPoints.FACEBOOK);
                    listener.adFinished();
                    // Interstitial dismissed callback

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.i("FBAd", adError.getErrorMessage());
                    hideImage();
                    listener.adFinished();
                    loadAds(mContext, null, AppEndPoints.FACEBOOK);

                }


                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    hideImage();
                    loadAds(mContext, null, AppEndPoints.FACEBOOK);
                    listener.adFinished();

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // The ad is shown only if it still reports as loaded after the listener is attached.
            if (!fbInterstitialAd.isAdLoaded()) {

            } else {
                fbInterstitialAd.show();
            }


        } else {
            // The ad is missing or not loaded: a load starts for next time, the image is hidden
            // and the caller is released at once.
            loadAds(mContext, null, AppEndPoints.FACEBOOK);
            hideImage();
            listener.adFinished();
        }
    }




}
