package com.welvitec.mrsports.tvhd.utill

import android.content.Context
import android.content.SharedPreferences
import com.welvitec.mrsports.tvhd.MyApplication
import com.welvitec.mrsports.tvhd.constants.AppConstants

object SharedPref {
    private val preferences: SharedPreferences
        get() = MyApplication.instance.getSharedPreferences(AppConstants.SHAREDPREFKEY, Context.MODE_PRIVATE)

    /** The first-run notice has been shown; the same flag as the events list's hint. */
    var infoDialogShown: Boolean
        get() = preferences.getBoolean(AppConstants.SHAREDPREF_HINT, false)
        set(value) = preferences.edit().putBoolean(AppConstants.SHAREDPREF_HINT, value).apply()
}
