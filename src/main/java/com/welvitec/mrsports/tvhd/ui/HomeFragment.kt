/*
 * Shows live events held in an activity-scoped EventViewModel and puts an ad before navigation.
 * Creating the view binds the layout and makes the fragment the model's click listener. It also
 * replaces eventsList with a filtered copy each time events changes. onNavigate either navigates
 * at once or, when add_loaded is set, stores the target and asks AdManager for the middle ad,
 * leaving the move to navigateToPending. onAdLoadResult sets that flag.
 */
package com.welvitec.mrsports.tvhd.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.welvitec.mrsports.tvhd.R
import com.welvitec.mrsports.tvhd.ads.AdManager
import com.welvitec.mrsports.tvhd.databinding.FragmentHomeBinding
import com.welvitec.mrsports.tvhd.interfaces.AdLoadListener
import com.welvitec.mrsports.tvhd.interfaces.ImpressListener
import com.welvitec.mrsports.tvhd.interfaces.InterAdListener
import com.welvitec.mrsports.tvhd.interfaces.StartAppAds
import com.welvitec.mrsports.tvhd.models.AppAd
import com.welvitec.mrsports.tvhd.models.Event
import com.welvitec.mrsports.tvhd.viewmodel.EventViewModel

import n.l.e
import n.r.z
import n.w.m_2

class HomeFragment : Fragment(), ImpressListener, InterAdListener, AdLoadListener {
    lateinit var binding: FragmentHomeBinding
    var list_ads: List<AppAd>? = null
    var manager: AdManager? = null
    var actiion: m_2? = null
    var add_loaded = false
    var location_middle: String? = null
    var after_video: String? = null
    var before_video: String? = null

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Keeps only events whose live flag is true, and a null flag throws. A null slot goes
         * before each kept event whose index in the original list leaves remainder 1 when divided
         * by 5. For seven live events the result is e0, null, e1, e2, e3, e4, null, e5, e6. A list
         * with one live event gets a trailing null instead.
         */
        fun filterLiveEvents(
            fragment: HomeFragment,
            eventList: List<Event>
        ): List<Event?> {
            val evList = ArrayList<Event?>()
            for (i in eventList.indices) {
                if (eventList[i].live!!
                ) {
                    if (i % 5 == 1) {
                        Log.i("data", "inside ad layout")
                        evList.add(null)
                    }
                    evList.add(eventList[i])
                    if (eventList.size == 1 && i == 0) {
                        evList.add(null)
                    }
                }
            }
            return evList
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        binding = e.a<FragmentHomeBinding>(view)!!
        binding.setViewModel(modelEvent)
        modelEvent?.eventClickListener = this
        // Reset on each view creation, so clicks navigate directly until onAdLoadResult reports
        // success.
        add_loaded = false
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The !! throws if the fragment has no context at this point.
        manager = context?.let {
            AdManager(it, requireActivity(), this)
        }!!
        modelEvent?.events?.observe(viewLifecycleOwner) {
            modelEvent?.eventsList = filterLiveEvents(this, it)
        }
        binding.mywidget.isSelected = true

        return view
    }

    override fun onNavigate(navigation: m_2) {
        // Saved in both branches so navigateToPending can later replay the same target.
        actiion = navigation
        if (!add_loaded) {
            Log.d("message_navigate", "yes44")
            if (location_middle.equals("startapp", true)) {
                StartAppAds.show()
            }
            n.v.a.c(this).f(navigation)
        } else {
            Log.d("message_navigate", "yes45")
            // If list_ads is null or the context is gone, nothing is shown and the target just
            // waits in actiion.
            context?.let {
                list_ads?.let { it1 ->
                    manager?.showAd(it, "middle", it1)
                }
            }
        }

    }

    override fun navigateToPending() {
        actiion?.let { n.v.a.c(this).f(it) }
    }

    /**
     * The dialog text is fixed whatever message is passed; message shows only in the toast that
     * follows. Retry only dismisses the dialog, and Exit finishes the host activity.
     */
    override fun showError(message: String) {
        context?.let {
            AlertDialog.Builder(it).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Error!")
                .setMessage("No Internet Connection Found").setPositiveButton(
                    "Retry"
                ) { dialog, _ -> dialog.cancel() }.setNegativeButton(
                    "Exit"
                ) { _, _ -> activity?.finish() }.show()
        }
        context?.let {
            Toast.makeText(
                it,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val modelEvent: EventViewModel? by lazy {
        activity?.let {
            z(it).a(EventViewModel::class.java)
        }
    }

    override fun V() {
        super.V()
    }

    /**
     * Both checks are case-sensitive, and any other value leaves add_loaded unchanged.
     */
    override fun onAdLoadResult(value: String) {
        if (value.equals("success")) {
            add_loaded = true
        } else if (value.equals("failed")) {
            add_loaded = false
        }
    }

    override fun onAdClosed() {

    }

    override fun onAdShown() {
    }

}
