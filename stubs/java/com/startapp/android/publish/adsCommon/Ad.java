/* Stand-in for the StartApp SDK's ad, as its listeners receive it. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
