/*
 * Lists the channels handed over in the Intent, sorted by priority, and turns a tapped channel
 * into a tokened stream URL that it passes to ExoTestPlayerActivity. The token hashes the two path
 * segments before the last one together with AppEndPoints.IP and AppConstants.FIREBASESTRING,
 * appends the current time in seconds and Base64-encodes the result. A tap stores the channel URL
 * in BASE_URL before getLink reads it. An interstitial for the "middle" slot follows the first
 * build of the list. onResume shows one for the "aftervideo" slot when the static
 * AppEndPoints.VideoEnded flag is set, then clears the flag.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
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
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.manageAds.AdMobManager;
import com.welvitec.mrsports.tvhd.manageAds.CharBoostManager;
import com.welvitec.mrsports.tvhd.manageAds.FaceBookManager;
import com.welvitec.mrsports.tvhd.manageAds.StartAppAdManager;
import com.welvitec.mrsports.tvhd.modelClasses.EventChannels;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubEventsChannelActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView recyclerView;
    List<EventChannels> subEventsChannelList;
    /**
     * Holds the URL of the last tapped channel; getLink forwards it as "Base_link" next to the
     * tokened URL.
     */
    private String BASE_URL;
    boolean played = false;
    InterstitialAd faceBookInterstitial;
    com.google.android.gms.ads.InterstitialAd googleInterstitial;
    ImageView adsView;
    TextView adsTextView;
    LinearLayout lowerLayout;
    com.google.android.gms.ads.AdView googleadLower;
    AdView facebookadLower;
    ImageView backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_events_channel);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        addinitialization();
        init();
    }

    public void addinitialization() {
        googleadLower = findViewById(R.id.adViewlower);
        lowerLayout = findViewById(R.id.banner_containerlower);
        if (googleadLower != null || facebookadLower != null || lowerLayout != null) {
            if (AppConstants.getBannerLocation("location1", "admob")) {
                googleadLower.setVisibility(View.VISIBLE);
                googleadLower.loadAd(AdMobManager.AdMobBannerAd());
            }

            if (AppConstants.getBannerLocation("location1", "Facebook")) {
                FaceBookManager.FaceBookBannerAd(facebookadLower, SubEventsChannelActivity.this, lowerLayout);
            }
        }
    }

    public void init(){
        backArrow = findViewById(R.id.backArrow1);
        backArrow.setOnClickListener(this);
        adsTextView = findViewById(R.id.addloadingtext);
        adsView = findViewById(R.id.adloading);
        // Null if "list" is missing.
        subEventsChannelList = (ArrayList<EventChannels>) getIntent().getSerializableExtra("list");
        setRecyclerView();
        // Here the list is built before the interstitial is chosen, so it is on screen while the
        // ad loads; the ad callbacks then rebuild it.
        interstitialAd();
    }

    public void setRecyclerView() {
        recyclerView = findViewById(R.id.subEventsChannelRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(SubEventsChannelActivity.this));

        // A null or empty list is left unsorted, and the adapter shows zero rows for null.
        if (subEventsChannelList != null) {
            if (subEventsChannelList.size() > 0) {
                // Stable ascending sort by priority; equal priorities keep their incoming order,
                // so rebuilding from an ad callback gives the same order.
                Collections.sort(subEventsChannelList, new Comparator<EventChannels>() {
                    @Override
                    public int compare(EventChannels lhs, EventChannels rhs) {
                        return lhs.getPriority().compareTo(rhs.getPriority());
                    }
                });
            }
        }

        SubEventChannelAdapter channelAdapter = new SubEventChannelAdapter(SubEventsChannelActivity.this, subEventsChannelList, new SubEventChannelAdapter.OnItemClick() {
            @Override
            public void OnItem(EventChannels channel) {
                // BASE_URL must be assigned before getLink, which reads the field rather than its
                // argument for "Base_link".
                BASE_URL = channel.getUrl();
                getLink(channel.getUrl());
            }
        });

        recyclerView.setAdapter(channelAdapter);
    }

    public void getLink(String link) {
        // Needs at least three parts after splitting, or the indexes below go out of range. For
        // "p/a/b/f" the parts are p, a, b, f, so secondLast is "a", last is "b" and title is
        // "a/b". With a trailing slash, as in "p/a/b/", split drops the empty tail and title
        // becomes "p/a".
        String[] splist = link.split("/");
        String secondLast = splist[splist.length - 3];
        String last = splist[splist.length - 2];
        String title = secondLast.concat("/").concat(last);
        // The parts are joined in a fixed order: title, a dash, then AppEndPoints.IP and
        // AppConstants.FIREBASESTRING. Any change to that order changes the hash.
        String tokenKey = title + "-" + AppEndPoints.IP + AppConstants.FIREBASESTRING;
        String MD5 = md5(tokenKey);
        // Seconds since the epoch, so the token differs for each second in which a channel is
        // tapped.
        String timeString = String.valueOf(System.currentTimeMillis() / 1000);
        // code has the form "<32 hex digits>:<seconds>".
        String code = MD5.concat(":").concat(timeString);
        // NO_WRAP keeps line breaks out of the token, and so out of the URL.
        String codeBase64 = Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String verifiedLink = link + "?token=" + codeBase64;
        Intent intent = new Intent(this, ExoTestPlayerActivity.class);
        intent.putExtra("URL", verifiedLink);
        intent.putExtra("Base_link", BASE_URL);
        startActivity(intent);


    }

    /**
     * Returns the MD5 of s as 32 lowercase hex digits, or an empty string if the platform has no
     * MD5, in which case getLink's code is just ":<seconds>". getBytes uses the default charset,
     * which is UTF-8 on Android.
     */
    public static final String md5(final String s) {

        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF makes a negative byte positive, e.g. -1 becomes 255 and prints
                // "ff". The loop below pads single digits, so 10 prints "0a" and every byte adds
                // two characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Same provider order as SubEventsActivity for the "middle" slot. Since init has already built
     * the list, the startapp branch does not rebuild it, while the others still do.
     */
    public void interstitialAd() {

        if (adsTextView != null || adsView != null) {
            if (AppConstants.getInterstitialLocation("middle", "Facebook")) {
                FaceBookManager.FaceBookInterstitialAd(faceBookInterstitial, SubEventsChannelActivity.this, adsView, adsTextView, new FaceBookManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("middle", "Admob")) {
                AdMobManager.AdMobInterstitialAd(googleInterstitial, SubEventsChannelActivity.this, adsView, adsTextView, new AdMobManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("middle", "Chartboost")) {
                CharBoostManager.chartBoostInterstitial(SubEventsChannelActivity.this, adsView, adsTextView, new CharBoostManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            }else if (AppConstants.getInterstitialLocation("middle", "startapp")) {
                StartAppAdManager.StartAppAd(SubEventsChannelActivity.this, adsView, adsTextView);

            }else {
                setRecyclerView();
                if (adsView != null)
                    adsView.setVisibility(View.GONE);
                if (adsTextView != null) adsTextView.setVisibility(View.GONE);
            }

        } else {
            // Both loading views were null, so they are fetched again and hidden.
            adsView =  findViewById(R.id.adloading);
            adsView.setVisibility(View.GONE);
            adsTextView = findViewById(R.id.addloadingtext);
            adsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same provider chain for the "aftervideo" slot, where every branch rebuilds the
     * list, either at once or from the ad callback. The guard also passes when either interstitial
     * field is non-null.
     */
    public void interstitialAdAfterVideo() {
        if (faceBookInterstitial != null || adsView != null || adsTextView != null || googleInterstitial != null) {
            if (AppConstants.getInterstitialLocation("aftervideo", "Facebook")) {
                FaceBookManager.FaceBookInterstitialAd(faceBookInterstitial, SubEventsChannelActivity.this, adsView, adsTextView, new FaceBookManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("aftervideo", "Admob")) {
                AdMobManager.AdMobInterstitialAd( googleInterstitial, SubEventsChannelActivity.this, adsView, adsTextView, new AdMobManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            } else if (AppConstants.getInterstitialLocation("aftervideo", "Chartboost")) {
                CharBoostManager.chartBoostInterstitial(SubEventsChannelActivity.this, adsView, adsTextView, new CharBoostManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean item) {
                        setRecyclerView();
                    }
                });
            }else if (AppConstants.getInterstitialLocation("aftervideo", "startapp")) {
                StartAppAdManager.StartAppAd(SubEventsChannelActivity.this, adsView, adsTextView);
                setRecyclerView();
            }else {
                setRecyclerView();
                if (adsView != null)
                    adsView.setVisibility(View.GONE);
                if (adsTextView != null) adsTextView.setVisibility(View.GONE);
            }
        } else {
             adsView = findViewById(R.id.adloading);
            adsView.setVisibility(View.GONE);
             adsTextView = findViewById(R.id.addloadingtext);
            adsTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppEndPoints.VideoEnded) {
            // The flag is cleared after the ad call so that later resumes without a newly ended
            // video show no second after-video ad.
            interstitialAdAfterVideo();
            AppEndPoints.VideoEnded = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Only backArrow1 is given this listener, so any click goes back.
        onBackPressed();
    }
}
