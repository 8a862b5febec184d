package com.welvitec.mrsports.tvhd.common

/**
 * Hears how a load of the configuration goes.
 */
interface EventListener {
    fun onStarted()

    fun onFinished()

    fun showNoInternetDialog(message: String)
}
