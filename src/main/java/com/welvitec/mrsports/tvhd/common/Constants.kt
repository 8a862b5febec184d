package com.welvitec.mrsports.tvhd.common

/**
 * Values that MainActivity reads from native-lib at start.
 */
object Constants {
    var nativeString1 = ""
    var nativeString2 = ""
    var nativeString3 = ""
    var nativeString9 = ""
    var nativeString10 = ""
    var nativeString11 = ""
    var nativeString12 = ""
    var chartboostAppId = ""
    var chartboostAppSignature = ""
}
