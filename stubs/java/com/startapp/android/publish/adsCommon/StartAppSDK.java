/* Stand-in for the StartApp SDK, which no registry serves; it has no ads to give. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
