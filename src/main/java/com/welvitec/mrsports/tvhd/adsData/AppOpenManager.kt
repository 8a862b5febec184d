package com.welvitec.mrsports.tvhd.adsData

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * The app-open ad: an AdMob interstitial, shown when an activity of the app comes to the front
 * once one has loaded; the next one loads when it closes.
 */
class AppOpenManager(application: Application) : Application.ActivityLifecycleCallbacks {
    private val appOpenAd = InterstitialAd(application)

    init {
        appOpenAd.setAdUnitId("YOUR_ADMOB_APP_OPEN_UNIT_ID")
        appOpenAd.setAdListener(object : AdListener() {
            override fun onAdClosed() = load()
        })
        application.registerActivityLifecycleCallbacks(this)
        load()
    }

    private fun load() = appOpenAd.loadAd(AdRequest.Builder().build())

    override fun onActivityStarted(activity: Activity) {
        if (appOpenAd.isLoaded) appOpenAd.show()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
