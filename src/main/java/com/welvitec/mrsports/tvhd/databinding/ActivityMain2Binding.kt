/*
 * Finds the views of activity_main2 once, when inflate builds the binding, and the private
 * constructor makes inflate the only way to get one. The root is inflated with no parent, so the
 * caller must set it as the content view. Each of the three required views throws at construction
 * if the layout lacks it, while storeIcon may be null.
 */
package com.welvitec.mrsports.tvhd.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvitec.mrsports.tvhd.R
import com.welvitec.mrsports.tvhd.viewmodel.EventViewModel

/**
 * The views of activity_main2. The layout has no bottom navigation.
 */
class ActivityMain2Binding private constructor(val root: View) {
    val toolbarMain: View = root.findViewById<View>(R.id.toolbar_main)!!
    val adblockLayout: View = root.findViewById<View>(R.id.adblock_layout)!!
    val refreshButton: View = root.findViewById<View>(R.id.refresh_button)!!
    val storeIcon: View? = root.findViewById<View>(R.id.store_icon)
    val bottomNavigation: BottomNavigationView? = null
    var lifecycleOwner: LifecycleOwner? = null
    private var modelEvent: EventViewModel? = null

    fun setModelEvent(modelEvent: EventViewModel) {
        this.modelEvent = modelEvent
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMain2Binding(inflater.inflate(R.layout.activity_main2, null, false))
    }
}
