/*
 * Single callback AdsController fires when an interstitial attempt ends.
 */
package com.welvitec.mrsports.tvhd.manageAds;

public interface AdsListener {
    void adFinished();

}
