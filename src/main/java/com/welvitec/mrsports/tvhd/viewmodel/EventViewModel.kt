/*
 * Fetches the configuration through RetrofitApi, copies each part of the response into the shared
 * fields of AppEndPoints and republishes the ads and application configurations as LiveData.
 * refresh() tells the listener it started. The asynchronous callback then either stores the body,
 * updates both LiveData and calls onFinished, or passes an error message to showNoInternetDialog.
 * Both LiveData start from whatever AppEndPoints held when the view model was created, so
 * observers see earlier data before a refresh completes.
 */
package com.welvitec.mrsports.tvhd.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvitec.mrsports.tvhd.apis.RetrofitApi
import com.welvitec.mrsports.tvhd.common.EventListener
import com.welvitec.mrsports.tvhd.constants.AppEndPoints
import com.welvitec.mrsports.tvhd.modelClasses.ApplicationConfiguration
import com.welvitec.mrsports.tvhd.modelClasses.MainClass
import com.welvitec.mrsports.tvhd.models.AppAd
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the configuration into AppEndPoints and offers its ads and update information.
 */
class EventViewModel : ViewModel() {
    var listener: EventListener? = null
    val adsLiveData = MutableLiveData<List<AppAd>?>(AppEndPoints.appAds)
    val updateLiveData = MutableLiveData<List<ApplicationConfiguration>?>(AppEndPoints.applicationConfiguration)

    fun refresh() {
        listener?.onStarted()
        RetrofitApi.getInstanse().getData(AppEndPoints.API_ID, "YOUR_API_KEY", AppEndPoints.API_BUILD_NO)
            .enqueue(object : Callback<MainClass> {
                override fun onResponse(call: Call<MainClass>, response: Response<MainClass>) {
                    val body = response.body()
                    // A non-2xx status or an empty body stops here, before any shared field or
                    // LiveData changes, and onFinished is not called; a 500 shows "Error 500".
                    if (!response.isSuccessful || body == null) {
                        listener?.showNoInternetDialog("Error " + response.code())
                        return
                    }
                    AppEndPoints.example = body
                    AppEndPoints.applicationConfiguration = body.applicationConfigurations
                    AppEndPoints.categories = body.categories
                    AppEndPoints.events = body.events
                    AppEndPoints.appAds = body.appAds
                    adsLiveData.value = body.appAds
                    updateLiveData.value = body.applicationConfigurations
                    listener?.onFinished()
                }

                override fun onFailure(call: Call<MainClass>, t: Throwable) {
                    // A failure without a message falls back to the fixed text.
                    listener?.showNoInternetDialog(t.message ?: "No Internet Connection Found")
                }
            })
    }
}
