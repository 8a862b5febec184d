package com.welvitec.mrsports.tvhd

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.welvitec.mrsports.tvhd.constants.AppEndPoints
import com.welvitec.mrsports.tvhd.modelClasses.ApplicationConfiguration
import com.welvitec.mrsports.tvhd.models.AppAd

/** Closes the dialog that it is given. */
class CancelUpdate(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}

/** "No" of the exit dialog: the user stays, the dialog closes. */
typealias closDilOnNoClick = CancelUpdate

class UpdateApp(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.openStoreListing()
}

/** "Yes" of the exit dialog: leaves the app. */
class closeDilOnYesClick(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finishAffinity()
}

class AdsObserver(private val activity: MainActivity) : Observer<List<AppAd>?> {
    override fun onChanged(ads: List<AppAd>?) {
        activity.list_ads = ads
    }
}

/** Offers the update when the configuration names a build newer than this one. */
class UpdateObserver(private val activity: MainActivity) : Observer<List<ApplicationConfiguration>?> {
    override fun onChanged(configurations: List<ApplicationConfiguration>?) {
        if (configurations.orEmpty().any { (it.buildNo ?: 0) > AppEndPoints.API_BUILD_NO }) {
            MainActivity.showUpdateDialog(activity)
        }
    }
}

/** Asks for the notification permission that the manifest declares, when the app lacks it. */
class PermissionRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.runOnUiThread {
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), MainActivity.REQUEST_CODE)
            }
        }
    }
}
