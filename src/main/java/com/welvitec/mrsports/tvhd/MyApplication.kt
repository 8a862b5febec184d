package com.welvitec.mrsports.tvhd

import android.app.Application
import com.facebook.ads.AudienceNetworkAds
import com.welvitec.mrsports.tvhd.adsData.AppOpenManager
import o.h.b.b.m1.e
import o.h.b.c.a.q_2
import o.h.b.c.a.y.b
import o.h.b.c.a.y.c
import o.j.a.a.w.f

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication
    }

    /**
     * Assigned at construction, so instance is set before onCreate and anything it starts.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        f.l.j(this)
        applicationContext
        AudienceNetworkAds.initialize(this)
        AppOpenManager(this)
        val testDeviceIds = ArrayList<String>()
        val deviceIds = e.A("EC51AEA02344083E00168B912293618B")
        testDeviceIds.clear()
        testDeviceIds.addAll(deviceIds)
        e.C(q_2(-1, -1, null, testDeviceIds, null))
        e.z(this, NoOpInitListener)
    }

    object NoOpInitListener : c {
        /**
         * The initialization status is ignored; startup proceeds without waiting on it.
         */
        override fun a(initStatus: b?) {}
    }

}
