/*
 * Shows the sub-events handed over in the launching Intent as a list sorted by priority, and opens
 * SubEventsChannelActivity with the channels of a tapped sub-event. onCreate marks the window
 * secure and sets up the lower banner. It then reads the extras and builds the list in init, and
 * asks interstitialAd to show at most one interstitial for the "middle" slot. Each ad branch also
 * rebuilds the list, either at once or when the ad manager calls back, so the list can be built
 * more than once per visit.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.constants.AppConstants;
import com.welvitec.mrsports.tvhd.manageAds.AdMobManager;
import com.welvitec.mrsports.tvhd.manageAds.CharBoostManager;
import com.welvitec.mrsports.tvhd.manageAds.FaceBookManager;
import com.welvitec.mrsports.tvhd.manageAds.StartAppAdManager;
import com.welvitec.mrsports.tvhd.modelClasses.SubEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubEventsActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    List<SubEvents> subEventsList;
    InterstitialAd faceBookInterstitial;
    com.google.android.gms.ads.InterstitialAd googleInterstitial;

    ImageView adsView;
    TextView adsTextView;
    LinearLayout lowerLayout;
    com.google.android.gms.ads.AdView googleadLower;
    AdView facebookadLower;
    ImageView backArrow;
    int indexEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_events);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        addinitialization();
        // init must run before interstitialAd, which relies on the loading views found there and
        // on subEventsList for its rebuilds.
        init();
        interstitialAd();
    }

    public void addinitialization() {
        googleadLower = findViewById(R.id.adViewlower);
        lowerLayout = findViewById(R.id.banner_containerlower);
        if (googleadLower != null || facebookadLower != null || lowerLayout != null) {
            // The Admob and Facebook checks are independent, so both banners are requested when
            // both are enabled for "location1".
            if (AppConstants.getBannerLocation("location1", "admob")) {
                googleadLower.setVisibility(View.VISIBLE);
                googleadLower.loadAd(AdMobManager.AdMobBannerAd());
            }

            if (AppConstants.getBannerLocation("location1", "Facebook")) {
                FaceBookManager.FaceBookBannerAd(facebookadLower, SubEventsActivity.this, lowerLayout);
            }
        }
    }

    public void init(){
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(this);
        adsTextView = findViewById(R.id.addloadingtext);
        adsView = findViewById(R.id.adloading);
        // getExtras() requires the Intent to carry extras; a missing "index" reads as 0.
        indexEvents = getIntent().getExtras().getInt("index");
        // The cast expects the sender to have put an ArrayList, and a missing extra leaves the list
        // null.
        subEventsList = (ArrayList<SubEvents>) getIntent().getSerializableExtra("list");
        setRecyclerView();
    }

    public void setRecyclerView(){
        recyclerView = findViewById(R.id.subEventsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(SubEventsActivity.this));
        // Sorts in place in ascending priority, e.g. priorities 3, 1, 2 become 1, 2, 3. The sort
        // is stable, so equal priorities keep their incoming order and repeated calls give the
        // same result.
        Collections.sort(subEventsList, new Comparator<SubEvents>() {
            @Override
            public int compare(SubEvents lhs, SubEvents rhs) {
                return lhs.getPriority().compareTo(rhs.getPriority());
            }
        });
        SubEventAdapter subEventAdapter = new SubEventAdapter(SubEventsActivity.this, subEventsList, new SubEventAdapter.OnItemClick() {
            @Override
            public void OnItem(SubEvents subEvent) {
                Intent intent = new Intent(SubEventsActivity.this, SubEventsChannelActivity.class);
                // Only the tapped sub-event's channels travel on, cast to Serializable so putExtra
                // accepts them, under "list", which SubEventsChannelActivity reads back as an
                // ArrayList of EventChannels.
                intent.putExtra("list", (Serializable) subEvent.getChannels());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(subEventAdapter);
    }

    public void interstitialAd() {
        // Providers are tried in the order Facebook, Admob, Chartboost, startapp, and only the
        // first one enabled for "middle" is used. The first three rebuild the list from their
        // callback and startapp rebuilds it at once. With none enabled, the list is rebuilt and
        // the loading views are hidden.
        if (adsTextView != null || adsView != null) {
            if (AppConstants.getInterstitialLocation("middle", "Facebook")) {
                FaceBookManager.FaceBookInterstitialAd(faceBookInterstitial, SubEventsActivity.this, adsView, adsTextView, new FaceBookManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("middle", "Admob")) {
                AdMobManager.AdMobInterstitialAd(googleInterstitial, SubEventsActivity.this, adsView, adsTextView, new AdMobManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("middle", "Chartboost")) {
                CharBoostManager.chartBoostInterstitial(SubEventsActivity.this, adsView, adsTextView, new CharBoostManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            }else if (AppConstants.getInterstitialLocation("middle", "startapp")) {
                StartAppAdManager.StartAppAd(SubEventsActivity.this, adsView, adsTextView);
                setRecyclerView();
            }else {
                setRecyclerView();
                if (adsView != null)
                    adsView.setVisibility(View.GONE);
                if (adsTextView != null) adsTextView.setVisibility(View.GONE);
            }

        } else {
            // Reached only when both loading views were null after init; they are looked up again
            // and hidden.
            adsView =  findViewById(R.id.adloading);
            adsView.setVisibility(View.GONE);
            adsTextView = findViewById(R.id.addloadingtext);
            adsTextView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, so every click goes back.
        onBackPressed();
    }
}
