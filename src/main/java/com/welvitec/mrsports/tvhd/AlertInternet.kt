package com.welvitec.mrsports.tvhd

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvitec.mrsports.tvhd.viewmodel.EventViewModel

/**
 * A button of the no-internet dialog: Retry (0) loads the configuration again, Exit (1) leaves.
 */
class AlertInternet(private val which: Int, private val activity: AppCompatActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, button: Int) {
        if (which == 0) {
            ViewModelProvider(activity).get(EventViewModel::class.java).refresh()
        } else {
            activity.finish()
        }
    }
}
