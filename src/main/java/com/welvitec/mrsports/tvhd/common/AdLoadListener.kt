package com.welvitec.mrsports.tvhd.common

interface AdLoadListener {
    /** "success" once an interstitial has loaded, "failed" when it could not. */
    fun onAdLoadResult(value: String)

    fun onAdClosed()
}
