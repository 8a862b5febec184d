/*
 * Lets Kotlin code refer to the configuration's ad-provider entry, AdsClass, as AppAd.
 */
package com.welvitec.mrsports.tvhd.models

import com.welvitec.mrsports.tvhd.modelClasses.AdsClass

typealias AppAd = AdsClass
