/*
 * Hosts the app's main screen: it inflates a data-bound layout, links a navigation host to a
 * bottom bar and a side drawer, and reacts to destination changes by toggling the toolbar and
 * deciding whether Back opens an exit dialog. In onCreate it starts the ad SDKs, copies entries of
 * a native string array into Constants, binds EventViewModel and observes its ads and update
 * LiveData. The view model reports back through EventListener, and the ad manager through
 * AdLoadListener, where a success result shows a start ad at most once per activity instance.
 * Lifecycle callbacks are forwarded to Chartboost, and each resume checks again for an active VPN.
 */
package com.welvitec.mrsports.tvhd

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.chartboost.sdk.Chartboost
import com.facebook.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.welvitec.mrsports.tvhd.ads.AdsManager
import com.welvitec.mrsports.tvhd.common.AdLoadListener
import com.welvitec.mrsports.tvhd.common.Constants
import com.welvitec.mrsports.tvhd.common.EventListener
import com.welvitec.mrsports.tvhd.databinding.ActivityMain2Binding
import com.welvitec.mrsports.tvhd.fragment.Events
import com.welvitec.mrsports.tvhd.models.AppAd
import com.welvitec.mrsports.tvhd.utill.SharedPref
import com.welvitec.mrsports.tvhd.viewmodel.EventViewModel
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

/**
 * Implements the drawer, nav-controller, ad-load and event callback interfaces, so each of those
 * sources reports back to this one activity.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    NavController.OnDestinationChangedListener, AdLoadListener, EventListener {

    companion object {
        @JvmField
        val REQUEST_CODE = 0

        /**
         * Runs when the class is first initialized, so the library is loaded before any instance
         * calls the external getStringArray.
         */
        init {
            System.loadLibrary("native-lib")
        }

        /**
         * Builds a cancelable dialog with no title from the activity's stored context, so onCreate
         * must already have assigned context; the update view runs UpdateApp with the activity,
         * and the no-thanks view runs CancelUpdate with the dialog.
         */
        @JvmStatic
        fun showUpdateDialog(mainActivity: MainActivity) {
            val updateDialog =
                mainActivity.context?.let { Dialog(it) }
            updateDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            updateDialog?.setCancelable(true)
            updateDialog?.setContentView(R.layout.app_update_layout)
            val no_thanks = updateDialog?.findViewById<View>(R.id.no_thanks) as TextView
            val update = updateDialog.findViewById<View>(R.id.update) as TextView
            no_thanks.setOnClickListener(CancelUpdate(updateDialog))
            update.setOnClickListener(UpdateApp(mainActivity))
            updateDialog.show()
        }
    }

    /**
     * Rises from 0 to 1 on the first usable ad result and is never reset here, so later successful
     * loads show nothing.
     */
    var count: Int = 0

    lateinit var binding: ActivityMain2Binding
    /**
     * Set to this in onCreate, and the dialogs and the ad manager read it instead of the activity.
     */
    var context: Context? = null
    var emailAddress: String = "support@mail.example"
    /**
     * True only while the home destination is showing, and then onBackPressed asks for
     * confirmation instead of navigating back.
     */
    var back_check = false
    val modelEvent: EventViewModel by lazy { ViewModelProvider(this).get(EventViewModel::class.java) }
    var time: String = "0"
    var navigationView: NavigationView? = null

    var manager: AdsManager? = null
    var fbAdView: AdView? = null
    var loadConfig: AdView.AdViewLoadConfig? = null
    /**
     * This class only reads the list: onAdLoadResult needs it non-null and non-empty before a
     * start ad is shown.
     */
    var list_ads: List<AppAd>? = null
    var intent_link: String = ""

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Home shows the toolbar and turns on the exit dialog; every other destination,
        // moreFragment included, hides the toolbar and restores normal Back.
        when (destination.id) {
            R.id.homeFragment -> {
                back_check = true
                binding.toolbarMain.visibility = View.VISIBLE

            }
            R.id.moreFragment -> {
                binding.toolbarMain.visibility = View.GONE
                back_check = false
            }
            else -> {
                binding.toolbarMain.visibility = View.GONE
                back_check = false
            }
        }
    }

    // Shows the ad-block notice while a VPN connection is active.
    fun updateAdBlockLayout() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        // No VPN network info from the system counts as no active VPN.
        val isVpnActive = networkInfo?.isConnectedOrConnecting ?: false
        // The visibility is written only when it would change, and a missing VPN always hides the
        // notice.
        if (isVpnActive) {
            if (binding.adblockLayout.visibility != View.VISIBLE)
                binding.adblockLayout.visibility = View.VISIBLE
        } else {
            binding.adblockLayout.visibility = View.GONE
        }
    }

    /**
     * The message argument is ignored in favor of fixed text, and a null context returns before
     * anything is built. Retry and Exit both use AlertInternet, told apart by 0 and 1.
     */
    override fun showNoInternetDialog(message: String) {
        androidx.appcompat.app.AlertDialog.Builder(context ?: return)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("Error!")
            .setMessage("No Internet Connection Found")
            .setPositiveButton("Retry", AlertInternet(0, this@MainActivity))
            .setNegativeButton("Exit", AlertInternet(1, this@MainActivity))
            .show()
    }


    /**
     * Opens this package's store page and does nothing when no app can handle the link.
     */
    fun openStoreListing() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        )
        // Make sure there is an activity available to handle the intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun sendFeedbackEmail() {
        // ACTION_SENDTO with a bare mailto: URI restricts handlers to email apps, and the
        // recipient comes from emailAddress.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            putExtra(Intent.EXTRA_SUBJECT, "Live Football Streaming HD")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // Make sure there is an activity available to handle the intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Always returns true, so the drawer treats every item as handled, including ids that no
     * branch matches.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rating -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)
                )
            )
            // A text/plain ACTION_SEND lets any sharing app take the link, and a toast reports
            // when there is none.
            R.id.share -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Please download this app for live football tv streaming.\n              https://play.google.com/store/apps/details?id=" + packageName
                )
                intent.type = "text/plain"
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this,
                        "No activity found to send this data",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // The email and feedback items both open the same mail intent.
            R.id.email -> sendFeedbackEmail()

            R.id.feedback -> sendFeedbackEmail()
        }
        return true
    }

    /**
     * On home, Back shows a custom dialog: yes runs closeDilOnYesClick with the activity, no runs
     * closDilOnNoClick with the dialog, and the icon opens feedback email.
     */
    override fun onBackPressed() {
        if (back_check) {
            val backPressedDialog =
                context?.let { Dialog(it) }
            backPressedDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            backPressedDialog?.setCancelable(true)
            backPressedDialog?.setContentView(R.layout.custom_layout2)
            val yes = backPressedDialog?.findViewById<View>(R.id.yes) as Button
            val no = backPressedDialog.findViewById<View>(R.id.no) as Button
            val icon_clcik = backPressedDialog.findViewById<View>(R.id.icon_clcik) as ImageView
            yes.setOnClickListener(closeDilOnYesClick(this))
            no.setOnClickListener(closDilOnNoClick(backPressedDialog))
            icon_clcik.setOnClickListener(View.OnClickListener {
                sendFeedbackEmail()
            })
            backPressedDialog.show()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must come before the StartApp init and the AdsManager construction below, because
        // both read context.
        context = this
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        StartAppSDK.init(context as MainActivity, "YOUR_STARTAPP_APP_ID", true)
        StartAppAd.disableSplash()

        manager = context?.let { AdsManager(it, this, this) }!!
        val appContext = context!!
        // initialize, preload and prepare run in that order on the same context.
        manager!!.apply {
            initialize(appContext)
            preload(appContext)
            prepare(appContext, activity)
        }
        StartAppAd(appContext)
        // The flag is saved right after the dialog is shown, not when Okay is pressed, so the
        // notice appears only once per stored preference.
        val isDialogShown = SharedPref.infoDialogShown
        if (!isDialogShown) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("This app only shows the live matches. Links of all the live matches will appear in this app approximately an hour before the match starts.")
            builder.setPositiveButton("Okay") { _, _ -> }
            val dialog = builder.create()
            dialog.show()
            SharedPref.infoDialogShown = true
        }
        // Each call runs the native function again. A null array becomes the string "null" through
        // toString, and a shorter array throws on get, so indexes 1 to 5 and 9 to 13 are expected
        // to exist.
        Log.d("string_data", getStringArray()?.get(3).toString())
        Constants.nativeString9 = getStringArray()?.get(9).toString()
        Constants.nativeString10 = getStringArray()?.get(10).toString()
        Constants.nativeString2 = getStringArray()?.get(2).toString()
        Constants.nativeString3 = getStringArray()?.get(3).toString()
        Constants.nativeString1 = getStringArray()?.get(1).toString()
        Constants.chartboostAppId = getStringArray()?.get(4).toString()
        Constants.chartboostAppSignature = getStringArray()?.get(5).toString()
        Constants.nativeString11 = getStringArray()?.get(11).toString()
        Constants.nativeString12 = getStringArray()?.get(12).toString()
        // Entry 13 is read but not stored.
        getStringArray()?.get(13).toString()
        // Uses entries 4 and 5 stored just above, so those assignments must come first.
        Chartboost.startWithAppId(this, Constants.chartboostAppId, Constants.chartboostAppSignature)
        Chartboost.onCreate(this)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        navigationView = findViewById(R.id.navigationView)
        // The binding field is nullable, so setup is skipped when the inflated layout has no
        // bottom bar.
        binding.bottomNavigation?.apply {
            NavigationUI.setupWithNavController(this, navController)
        }
        navigationView?.setNavigationItemSelectedListener(this)
        // Destination changes from here on drive the toolbar and back_check through
        // onDestinationChanged.
        navController.addOnDestinationChangedListener(this)
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setModelEvent(modelEvent)
        // The listener is set before the observers attach, so view-model callbacks reach this
        // activity.
        modelEvent.listener = this
        // PermissionRunnable runs off the main thread.
        val permissionThread = Thread(PermissionRunnable(this))
        permissionThread.start()
        // Both observers attach only when updateLiveData is non-null.
        if (modelEvent.updateLiveData != null) {
            modelEvent.adsLiveData.observe(this, AdsObserver(this))
            modelEvent.updateLiveData.observe(this, UpdateObserver(this))
        }

        binding.refreshButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                modelEvent.refresh()

            }
        })
        binding.storeIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
               openStoreListing()
            }
        })

    }

    /**
     * Implemented in the native library loaded by the companion init, and may return null.
     */
    external fun getStringArray(): Array<String?>?


    override fun onFinished() {
        // Only an Events fragment that is the primary navigation fragment gets setRecyclerView;
        // any other fragment is ignored.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? Events)?.setRecyclerView()
    }

    /**
     * Trace: on "success" with count 0 and a non-empty list_ads, count becomes 1 and showAd runs
     * with "start". Any other value only logs, and count rises even if context is null.
     */
    override fun onAdLoadResult(value: String) {
        if (value.equals("success")) {
            if (count == 0) {
                if (list_ads != null) {
                    if (list_ads!!.isNotEmpty()) {
                        count++
                        val context1: Context? = context
                        if (context1 != null) {
                            val adList1: List<AppAd>? = list_ads
                            if (adList1 != null) {
                                Log.d("comes_in_that","Ad loaded")
                                manager?.showAd(context1, "start", adList1)
                            }
                        }
                    } else {
                        Log.d("comes_in_that","Ad not loaded3")
                    }
                } else {
                    Log.d("comes_in_that","Ad not loaded2")
                }
            }
        }else{
            Log.d("comes_in_that","Ad not loaded1")
        }

    }

    /**
     * Left empty, like onAdClosed, and present only to satisfy the implemented interfaces.
     */
    override fun onStarted() {
    }

    override fun onAdClosed() {
    }

    /**
     * Each lifecycle override forwards to the matching Chartboost call after calling super.
     */
    override fun onDestroy() {
        super.onDestroy()
        Chartboost.onDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        Chartboost.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Chartboost.onResume(this)
        // The VPN state may change while the app is in the background, so it is checked again on
        // every resume.
        this.updateAdBlockLayout()
    }

    override fun onStart() {
        super.onStart()
        Chartboost.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Chartboost.onStop(this)
    }
}
