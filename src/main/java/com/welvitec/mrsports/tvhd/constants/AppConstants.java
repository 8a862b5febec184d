package com.welvitec.mrsports.tvhd.constants;

import com.welvitec.mrsports.tvhd.modelClasses.AdsClass;
import com.welvitec.mrsports.tvhd.modelClasses.AdsLocationClass;

import java.util.List;

public class AppConstants {

    public static final String SHAREDPREFKEY = "com.welvitec.mrsports.tvhd.prefs";
    public static final String SHAREDPREF_HINT = "hint_shown";
    /** The stream token's secret key. */
    public static final String FIREBASESTRING = "YOUR_STREAM_TOKEN_KEY";

    /** True when the loaded configuration has an enabled banner of this provider at this location. */
    public static boolean getBannerLocation(String location, String provider) {
        return isAdPlaced(AppEndPoints.appAds, location, provider);
    }

    /** True when the loaded configuration has an enabled interstitial of this provider at this location. */
    public static boolean getInterstitialLocation(String location, String provider) {
        return isAdPlaced(AppEndPoints.appAds, location, provider);
    }

    /**
     * True when ads has an enabled entry of the provider with a location of that title, both
     * compared ignoring case. A missing list has none.
     */
    public static boolean isAdPlaced(List<AdsClass> ads, String location, String provider) {
        if (ads == null) {
            return false;
        }
        for (AdsClass ad : ads) {
            if (provider.equalsIgnoreCase(ad.getAdProvider()) && Boolean.TRUE.equals(ad.getEnable())
                    && ad.getAdLocations() != null) {
                for (AdsLocationClass adLocation : ad.getAdLocations()) {
                    if (location.equalsIgnoreCase(adLocation.getTitle())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
