/*
 * Starts the app's ad SDKs when the process begins: Audience Network first, then an AppOpenManager
 * bound to this Application, then Mobile Ads with a test-device configuration and a listener that
 * ignores completion.
 */
package com.welvitec.mrsports.tvhd

import android.app.Application
import com.facebook.ads.AudienceNetworkAds
import com.welvitec.mrsports.tvhd.adsData.AppOpenManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication
    }

    init {
        // Assigned during construction, so instance is set before onCreate runs; reading it before
        // that throws UninitializedPropertyAccessException.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
        AppOpenManager(this)
        val testDeviceIds = listOf("EC1920C74DCC8B30B8B07CD2CEC7D0CD")
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
        MobileAds.initialize(this, NoOpInitListener)
    }

    object NoOpInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initStatus: InitializationStatus?) {}
    }

}
