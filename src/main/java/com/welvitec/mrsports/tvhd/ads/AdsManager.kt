/*
 * Interstitials for the main screen from up to three providers. initialize must run before preload
 * or any AdMob show, because it creates the lateinit AdMob ad and routes that ad's load and close
 * events to the AdLoadListener. prepare asks AdsController to load its ads. showAd picks whichever
 * provider the ad list places at the location, and a close from AdMob or from the controller
 * reaches the listener's onAdClosed.
 */
package com.welvitec.mrsports.tvhd.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.welvitec.mrsports.tvhd.common.AdLoadListener
import com.welvitec.mrsports.tvhd.constants.AppConstants
import com.welvitec.mrsports.tvhd.constants.AppEndPoints
import com.welvitec.mrsports.tvhd.manageAds.AdsController
import com.welvitec.mrsports.tvhd.manageAds.AdsListener
import com.welvitec.mrsports.tvhd.models.AppAd

/**
 * The main screen's interstitials. The AdMob one reports its load result to the listener;
 * Facebook and Chartboost go through AdsController.
 */
class AdsManager(val context: Context, val activity: Activity, private val listener: AdLoadListener) :
    AdsListener {

    private val controller = AdsController(this)
    private lateinit var interstitialAd: InterstitialAd

    fun initialize(context: Context) {
        interstitialAd = InterstitialAd(context)
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() = listener.onAdLoadResult("success")

            override fun onAdFailedToLoad(errorCode: Int) = listener.onAdLoadResult("failed")

            override fun onAdClosed() = listener.onAdClosed()
        })
    }

    fun preload(context: Context) {
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun prepare(context: Context, activity: Activity) {
        controller.loadAds(context, activity)
    }

    /** Shows the interstitial that ads name for this location, if its provider has one ready. */
    fun showAd(context: Context, location: String, ads: List<AppAd>) {
        // The order of the branches sets the priority. With AdMob and Facebook both placed at
        // "beforevideo", only the AdMob branch runs, and if that ad has not loaded nothing shows.
        when {
            AppConstants.isAdPlaced(ads, location, AppEndPoints.ADMOB) ->
                if (interstitialAd.isLoaded) interstitialAd.show()
            AppConstants.isAdPlaced(ads, location, AppEndPoints.FACEBOOK) ->
                controller.showFacebookInterstitialAd(context)
            AppConstants.isAdPlaced(ads, location, AppEndPoints.CHARTBOOST) ->
                controller.showChartboostInterstitial(context, activity)
        }
    }

    /**
     * The controller was given this object as its listener, so its finish call becomes onAdClosed,
     * just as an AdMob close does.
     */
    override fun adFinished() = listener.onAdClosed()
}
