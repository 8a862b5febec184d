/*
 * Shows the list of live events in a fragment and routes taps to either a sub-event screen or a
 * channel screen, sometimes after an interstitial ad. The list comes from static lists in
 * AppEndPoints: setRecyclerView sorts the event list by priority and copies the live ones into
 * eventsUpdated, which the adapter and click handlers index into. A swipe-to-refresh fetches fresh
 * data over Retrofit, replaces the static lists and rebuilds the list. When an interstitial is
 * shown, the tapped position is stored and adFinished opens the channel screen after the ad. A
 * one-time hint dialog and configurable banner ads are set up when the view is created.
 */
package com.welvitec.mrsports.tvhd.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.AdView;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.activities.Channels;
import com.welvitec.mrsports.tvhd.activities.SubEventsActivity;
import com.welvitec.mrsports.tvhd.adapters.EventsDataAdapter;
import com.welvitec.mrsports.tvhd.apis.RetrofitApi;
import com.welvitec.mrsports.tvhd.constants.AppConstants;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.manageAds.AdMobManager;
import com.welvitec.mrsports.tvhd.manageAds.AdsController;
import com.welvitec.mrsports.tvhd.manageAds.AdsListener;
import com.welvitec.mrsports.tvhd.manageAds.FaceBookManager;
import com.welvitec.mrsports.tvhd.modelClasses.EventClass;
import com.welvitec.mrsports.tvhd.modelClasses.MainClass;
import com.startapp.android.publish.ads.banner.Banner;
import com.victor.loading.rotate.RotateLoading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Events extends Fragment implements AdsListener {




    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView2)
    TextView textView2;
    Unbinder unbinder;
    RotateLoading rotateloading;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    Call<MainClass> apiCall;

    private Context mContext;

    /**
     * Position of the last tapped row in eventsUpdated, kept so adFinished can open the right
     * event's channels after an ad.
     */
    int pos;

    AdsController adsController;

    LinearLayout lowerLayout;
    LinearLayout start_add_ly;
    com.google.android.gms.ads.AdView googleadLower;
    AdView facebookadLower;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_events, container, false);

        // Binding must happen before init, which uses the bound recyclerView, textView2 and
        // swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);

        adsController = new AdsController(this);
        adsController.loadAds(getContext(),getActivity());

        rotateloading = view.findViewById(R.id.rotateloading);
        addinitialization(view);

        init();

        // Must run after init, because mContext is only set there.
        checkHintDialog();

        return view;


    }

    private void checkHintDialog() {
      SharedPreferences sharedPreferences =  mContext.getSharedPreferences(AppConstants.SHAREDPREFKEY,Context.MODE_PRIVATE);
      // A stored false, or no stored value, means the hint hasn't been shown; it is then shown and
      // true is saved, so it appears once per install data.
      boolean isFirstTime = sharedPreferences.getBoolean(AppConstants.SHAREDPREF_HINT,false);
      if (!isFirstTime){
          AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
          builder.setMessage("This app only shows the live matches. Links of all the live matches will appear in this app approximately an hour before the match starts.");
          builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {

              }
          });
          AlertDialog dialog = builder.create();
          dialog.show();

          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putBoolean(AppConstants.SHAREDPREF_HINT,true);
          editor.apply();
      }
    }

    public void addinitialization(View view) {
        googleadLower = view.findViewById(R.id.adViewlower);
        lowerLayout = view.findViewById(R.id.banner_containerlower);
        start_add_ly = view.findViewById(R.id.ly_startApp);

        // Each banner network is switched on by its own check on location1, so more than one can
        // run. Because the startapp check runs last, its layout stays visible when it is on, even
        // if an earlier branch hid it.
        if (googleadLower != null || facebookadLower!=null || lowerLayout!=null){

            if (AppConstants.getBannerLocation("location1", "admob")) {
                googleadLower.setVisibility(View.VISIBLE);
                start_add_ly.setVisibility(View.GONE);
                googleadLower.loadAd(AdMobManager.AdMobBannerAd());

            }

            if (AppConstants.getBannerLocation("location1", "Facebook")) {
                FaceBookManager.FaceBookBannerAd(facebookadLower, getActivity(), lowerLayout);
                start_add_ly.setVisibility(View.GONE);

            }
            if (AppConstants.getBannerLocation("location1", "startapp")) {
                start_add_ly.setVisibility(View.VISIBLE);
                Banner startAppBanner = view.findViewById(R.id.startAppBanner);
                startAppBanner.showBanner();


            }

        }
    }

    public void init() {

        setRecyclerView();

        mContext = getActivity();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                setProgressBar();
            }
        });

    }

    public void setProgressBar() {

        // Skips the fetch while the host activity is finishing, since the callback would rebuild
        // views of a screen that is closing.
        if (!getActivity().isFinishing()) {

            gettingAPIData();

        }
    }

    public void setRecyclerView() {

        // The filtered list is rebuilt from scratch on every call, so a refresh drops events that
        // are no longer live.
        AppEndPoints.eventsUpdated = new ArrayList<>();
    if (AppEndPoints.events != null) {

        if (AppEndPoints.events.size() != 0) {

            // Sorts the shared events list in place, ascending by getPriority, so every reader of
            // AppEndPoints.events sees the new order.
            if (AppEndPoints.events.size() > 1) {
                //SORT ARRAYLIST IN ASCENDING ORDER

                Collections.sort(AppEndPoints.events, new Comparator<EventClass>() {
                    @Override
                    public int compare(EventClass o1, EventClass o2) {

                        return o1.getPriority().compareTo(o2.getPriority());
                    }
                });

            }

            // Only events whose getLive() is true are kept. For example, three events with only
            // the second live give a one-row list.
            for (int i = 0; i < AppEndPoints.events.size(); i++) {

                if (AppEndPoints.events.get(i).getLive()) {
                    AppEndPoints.eventsUpdated.add(AppEndPoints.events.get(i));
                }
            }


            if (recyclerView != null) {
                textView2.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Row positions passed to OnItem are indexes into eventsUpdated, not into the full
                // events list.
                recyclerView.setAdapter(new EventsDataAdapter(getContext(), AppEndPoints.eventsUpdated, new EventsDataAdapter.OnItemClick() {
                    @Override
                    public void OnItem(final int pos) {

                        Events.this.pos = pos;

                        // An event with no sub-events, null or empty, goes to its channels;
                        // otherwise the sub-event list opens.
                        if (AppEndPoints.eventsUpdated.get(pos).getSubEvents() == null ||
                                AppEndPoints.eventsUpdated.get(pos).getSubEvents().size() == 0) {

                            // Show an interstitial if configured; adFinished() then opens the channels
                            if (AppConstants.getInterstitialLocation("middle", "Facebook")) {
                                if (adsController != null) {
                                    adsController.showFacebookInterstitialAd(getContext());
                                }else {
                                    Intent i = new Intent(getActivity(), Channels.class);
                                    i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getChannels());
                                    i.putExtra("index", pos);
                                    startActivity(i);
                                }

                            } else if (AppConstants.getInterstitialLocation("middle", "Admob")) {

                                if (adsController != null) {
                                    adsController.showAdmobInterstitial(getContext());
                                }else {
                                    Intent i = new Intent(getActivity(), Channels.class);
                                    i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getChannels());
                                    i.putExtra("index", pos);
                                    startActivity(i);
                                }

                            }else if (AppConstants.getInterstitialLocation("middle", "Chartboost")) {

                                if (adsController != null) {
                                    adsController.showChartboostInterstitial(getContext(),getActivity());
                                }else {
                                    Intent i = new Intent(getActivity(), Channels.class);
                                    i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getChannels());
                                    i.putExtra("index", pos);
                                    startActivity(i);
                                }

                            } else {
                                Intent i = new Intent(getActivity(), Channels.class);
                                i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getChannels());
                                i.putExtra("index", pos);
                                startActivity(i);
                            }

                        } else {
                            Intent i = new Intent(getActivity(), SubEventsActivity.class);
                            i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getSubEvents());
                            i.putExtra("index", pos);
                            startActivity(i);

                        }

                    }
                }));
            } else {
                textView2.setVisibility(View.VISIBLE);
            }
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
    }else {
        textView2.setVisibility(View.VISIBLE);
    }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the request if it was started, so its callback doesn't run against views that
        // unbind has just cleared.
        if (apiCall != null && apiCall.isExecuted()) {
            apiCall.cancel();
        }
    }

    public void gettingAPIData() {

        // The shared lists are emptied before the request. They stay empty until a successful
        // response, because onFailure leaves them as they are.
        AppEndPoints.applicationConfiguration = new ArrayList<>();
        AppEndPoints.categories = new ArrayList<>();
        AppEndPoints.events = new ArrayList<>();
        AppEndPoints.appAds = new ArrayList<>();

        apiCall = RetrofitApi.getInstanse().getData(AppEndPoints.API_ID, "YOUR_API_KEY",AppEndPoints.API_BUILD_NO);
        apiCall.enqueue(new Callback<MainClass>() {
            @Override
            public void onResponse(Call<MainClass> call, Response<MainClass> response) {

                // Only a successful HTTP response replaces the shared data. Any response stops the
                // refresh spinner.
                if (response != null && response.isSuccessful()) {

                    // The whole response body is kept as well as its four lists, which are copied
                    // into the separate shared fields read elsewhere.
                    AppEndPoints.example = response.body();

                    AppEndPoints.applicationConfiguration = response.body().getApplicationConfigurations();
                    AppEndPoints.categories = response.body().getCategories();
                    AppEndPoints.events = response.body().getEvents();
                    AppEndPoints.appAds = response.body().getAppAds();

                    if (swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Rebuilds the list from the new events, re-sorting and re-filtering them.
                    setRecyclerView();


                } else if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<MainClass> call, Throwable t) {

            }
        });

    }



    /**
     * AdsListener callback for the end of an interstitial. It relies on pos having been set by the
     * tap that showed the ad.
     */
    @Override
    public void adFinished() {
        // Start Next Activity here
        Intent i = new Intent(getActivity(), Channels.class);
        i.putExtra("list", (Serializable) AppEndPoints.eventsUpdated.get(pos).getChannels());
        i.putExtra("index", pos);
        startActivity(i);
    }
}
