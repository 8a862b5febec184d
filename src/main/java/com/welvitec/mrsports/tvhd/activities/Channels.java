/*
 * Shows one category's channels, received through the launching Intent, and opens the player for a
 * tapped channel. onCreate loads ads, binds views and reads the extras, then init runs the middle
 * interstitial path, which builds the list. The list is sorted by priority and keeps only live
 * channels, with null slots for native ads when a native network is set. A tap builds a tokened
 * stream URL in getLink and shows the before-video interstitial; adFinished then starts
 * ExoTestPlayerActivity with the stored URL. When the global VideoEnded flag is set, onResume runs
 * the after-video interstitial, which rebuilds the list.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.AdView;
import com.jaeger.library.StatusBarUtil;
import com.welvitec.mrsports.tvhd.MainActivity;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.adapters.AdapterAd;
import com.welvitec.mrsports.tvhd.adapters.EventChannelsDataAdapter;
import com.welvitec.mrsports.tvhd.constants.AppConstants;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.manageAds.AdMobManager;
import com.welvitec.mrsports.tvhd.manageAds.AdsController;
import com.welvitec.mrsports.tvhd.manageAds.AdsListener;
import com.welvitec.mrsports.tvhd.manageAds.CharBoostManager;
import com.welvitec.mrsports.tvhd.manageAds.FaceBookManager;
import com.welvitec.mrsports.tvhd.manageAds.StartAppAdManager;
import com.welvitec.mrsports.tvhd.modelClasses.CategoryChannels;
import com.startapp.android.publish.ads.banner.Banner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Channels extends AppCompatActivity implements AdsListener {

    private static final String TAG = Channels.class.getSimpleName();

    @BindView(R.id.channelsRecyclerView)
    RecyclerView channelsRecyclerView;
    /**
     * Raw list from the "list" extra; setChannelsRecyclerView sorts it in place.
     */
    List<CategoryChannels> channelsList;
    Unbinder unbinder;
    @BindView(R.id.addloadingtext)
    TextView adsTextView;
    @BindView(R.id.adloading)
    ImageView adsView;
    private static ImageView adLoadImage;

    com.google.android.gms.ads.InterstitialAd googleInterstitial;

    int indexEvents;
    /**
     * The list actually given to the adapter: live channels only, plus null ad slots in the
     * native-ad cases.
     */
    List<CategoryChannels> channels;

    LinearLayout lowerLayout;
    AdView facebookadLower;
    com.google.android.gms.ads.AdView googleadLower;
    LinearLayout ly_startApp;

    com.facebook.ads.InterstitialAd faceBookInterstitial;

    private AdsController adsController;
    /**
     * Set only when getLink asks for the before-video ad, so adFinished starts the player for that
     * ad and not for one shown at another placement.
     */
    private boolean beforeVideoCalled = false;
    /**
     * streamUrl and BASE_URL keep the last tapped channel until adFinished reads them.
     */
    private String streamUrl = "";
    private String BASE_URL;
    String str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);


        adsController = new AdsController(Channels.this);
        // Loads ads before the views are bound, so the before-video ad can be ready when a channel
        // is tapped.
        adsController.loadAds(Channels.this, Channels.this);

        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtil.setColor(Channels.this, getResources().getColor(R.color.colorPrimaryDark));

        // Binding must happen before init, because interstitialAd and setChannelsRecyclerView read
        // the bound fields.
        unbinder = ButterKnife.bind(this);

        indexEvents = getIntent().getIntExtra("index", 0);
        // The extras are read before init, since init leads to setChannelsRecyclerView, which
        // reads channelsList.
        channelsList = (ArrayList) getIntent().getSerializableExtra("list");
        init();
    }

    public void init() {
        googleadLower = findViewById(R.id.adViewlower);
        lowerLayout = findViewById(R.id.banner_containerlower);
        ly_startApp = findViewById(R.id.ly_startApp);

        // Resets the shared ad and video flags each time the screen is built.
        AppEndPoints.AddDismissed = false;
        AppEndPoints.VideoNotStarted = false;
        adLoadImage = findViewById(R.id.image_adLoad);
        adsImage(false);
        interstitialAd();
        addinitialization();
    }

    public static void adsImage(boolean showImage) {
        if (showImage) {
            adLoadImage.setVisibility(View.GONE);
        } else {
            adLoadImage.setVisibility(View.GONE);
        }
    }


    /**
     * Chooses the adapter from the remote ad settings. Native AdMob is checked before Native
     * Facebook, and AdapterAd gets the list with null ad slots. Otherwise EventChannelsDataAdapter
     * gets the live channels only. A missing RecyclerView or an empty or null list shows the "no
     * channels" text instead.
     */
    public void setChannelsRecyclerView() {

        if (channelsRecyclerView != null) {
            channelsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            if (channelsList != null && channelsList.size() > 0) {
                channels = new ArrayList<>();

                if (channelsList.size() > 1) {
                    // Ascending by getPriority. A single item needs no sort, so that case is
                    // skipped.
                    Collections.sort(channelsList, new Comparator<CategoryChannels>() {
                        @Override
                        public int compare(CategoryChannels o1, CategoryChannels o2) {
                            return o1.getPriority().compareTo(o2.getPriority());
                        }
                    });
                }
                if (AppConstants.getBannerLocation("Native", "admob")) {
                    channels = checkNativeAd(channelsList);
                    channelsRecyclerView.setAdapter(new AdapterAd(this, channels, "Admob", Channels.this, new AdapterAd.OnItemClick() {
                        @Override
                        public void OnItem(CategoryChannels items) {
                            // Each adapter's click does the same thing: it saves the raw URL for
                            // the player's "Base_link" extra, then builds the tokened URL.
                            BASE_URL = items.getUrl();
                            getLink(items.getUrl());
                        }
                    }));
                } else if (AppConstants.getBannerLocation("Native", "Facebook")) {
                    channels = checkNativeAd(channelsList);
                    channelsRecyclerView.setAdapter(new AdapterAd(this, channels, "Facebook", this, new AdapterAd.OnItemClick() {
                        @Override
                        public void OnItem(CategoryChannels items) {
                            BASE_URL = items.getUrl();
                            getLink(items.getUrl());
                        }
                    }));
                } else {
                    for (int i = 0; i < channelsList.size(); i++) {
                        if (channelsList.get(i).getLive()) {
                            channels.add(channelsList.get(i));
                        }
                    }
                    channelsRecyclerView.setAdapter(new EventChannelsDataAdapter(this, channels, new EventChannelsDataAdapter.OnItemClick() {
                        @Override
                        public void OnItem(CategoryChannels items) {
                            BASE_URL = items.getUrl();
                            getLink(items.getUrl());
                        }
                    }));
                }


            } else {
                if (adsTextView != null) {
                    adsTextView.setVisibility(View.VISIBLE);
                    adsTextView.setText("Sorry No channels available...");
                }
            }

        } else {
            if (adsTextView != null) {
                adsTextView.setVisibility(View.VISIBLE);
                adsTextView.setText("Sorry No channels available...");
            }

        }
    }

    // Keeps the live channels and inserts a null placeholder for a native ad slot
    private List<CategoryChannels> checkNativeAd(List<CategoryChannels> channelsList) {

        List<CategoryChannels> ad = new ArrayList<>();
        for (int i = 0; i < channelsList.size(); i++) {
            if (channelsList.get(i).getLive()) {
                // The test uses the index in the full sorted list, so a slot appears before a live
                // channel at index 2, 7, 12 and so on. With six live channels c0 to c5, the result
                // is c0, c1, null, c2, c3, c4, c5. If the channel at such an index is not live, no
                // slot is added.
                if (i % 5 == 2) {
                    ad.add(null);
                }
                ad.add(channelsList.get(i));
            }
        }
        return ad;
    }


    public void getLink(String link) {
        String[] link_arr = link.split("/");
        String last = link_arr[link_arr.length - 3];

        String last2 = link_arr[link_arr.length - 2];
        // Token: Base64 of md5(path + "-" + IP + key) followed by ":" and the current unix time
        String linkfinal = "?token=" + android.util.Base64.encodeToString((md5(last.concat("/").concat(last2) + "-" + AppEndPoints.IP + AppConstants.FIREBASESTRING) + ":" + String.valueOf(System.currentTimeMillis() / 1000)).getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);

        // The token is appended straight onto the URL, which assumes the link has no query string
        // of its own.
        streamUrl = link + linkfinal;

        // onCreate always assigns adsController, so the usual path waits for adFinished. The
        // direct launch runs only if no controller exists.
        if (adsController != null) {
            beforeVideoCalled = true;
            adsController.showInterstitialAd(Channels.this, Channels.this, AppEndPoints.LOCATION_BEFORE_VIDEO);
        } else {
            beforeVideoCalled = false;
            Intent intent = new Intent(Channels.this, ExoTestPlayerActivity.class);
            intent.putExtra("URL", streamUrl);
            intent.putExtra("Base_link", BASE_URL);
            startActivity(intent);
        }
    }

    /**
     * Hashes the platform-default-charset bytes of s and returns lowercase hex, two digits per
     * byte (0x0a becomes "0a"), 32 characters in all. It returns "" if the MD5 algorithm is
     * unavailable.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Integer.toHexString drops leading zeros, so single-digit values are padded to
                // keep every byte two characters wide.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @OnClick({R.id.backArrow})
    public void onViewClicked() {
        // The back arrow opens MainActivity and finishes this screen, instead of returning to
        // whatever was below it.
        startActivity(new Intent(Channels.this, MainActivity.class));
        finish();
    }

    /**
     * The three banner checks are separate ifs, so more than one network can run. The StartApp
     * check comes last, so it decides whether ly_startApp ends up visible.
     */
    public void addinitialization() {
        //Admob Banner
        if (AppConstants.getBannerLocation("location1", "admob")) {
            if (googleadLower != null) {
                googleadLower.setVisibility(View.VISIBLE);
                ly_startApp.setVisibility(View.GONE);
                googleadLower.loadAd(AdMobManager.AdMobBannerAd());
            }
        }
        //FaceBook Banner
        if (AppConstants.getBannerLocation("location1", "Facebook")) {
            // The Facebook banner is requested when either the ad view or its container is
            // present.
            if (facebookadLower != null || lowerLayout != null) {
                FaceBookManager.FaceBookBannerAd(facebookadLower, Channels.this, lowerLayout);
            }
            ly_startApp.setVisibility(View.GONE);
        }
        //StartApp Banner
        if (AppConstants.getBannerLocation("location1", "startapp")) {
            ly_startApp.setVisibility(View.VISIBLE);
            Banner startAppBanner = findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        }

    }


    public void interstitialAd() {
        // With StartApp configured for the middle placement, its ad manager handles the loading
        // views. Otherwise both placeholders are hidden before the list is built. If neither bound
        // view exists, they are looked up and hidden, and the list is not built on this path.
        if (adsTextView != null || adsView != null) {
            //StartApp Interstitial
            if (AppConstants.getInterstitialLocation("middle", "startapp")) {
                StartAppAdManager.StartAppAd(Channels.this, adsView, adsTextView);
                setChannelsRecyclerView();
            } else {
                if (adsView != null) {
                    adsView.setVisibility(View.GONE);
                }

                if (adsTextView != null) {
                    adsTextView.setVisibility(View.GONE);
                }
                // After the placeholders are hidden, so that an empty list's message stays.
                setChannelsRecyclerView();

            }

        } else {
            adsView = findViewById(R.id.adloading);
            adsView.setVisibility(View.GONE);

            adsTextView = findViewById(R.id.addloadingtext);
            adsTextView.setVisibility(View.GONE);

        }
    }

    public void interstitialAdAfterVideo() {
        // Facebook, AdMob and Chartboost rebuild the list from their completion callbacks.
        // StartApp and the fallback rebuild it immediately.
        if (faceBookInterstitial != null || adsView != null || adsTextView != null || googleInterstitial != null) {

            //Facebook Interstitial
            if (AppConstants.getInterstitialLocation("aftervideo", "Facebook")) {
                FaceBookManager.FaceBookInterstitialAd(faceBookInterstitial, Channels.this, adsView, adsTextView,
                        new FaceBookManager.OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean callBack) {
                                setChannelsRecyclerView();
                            }
                        });
            }
            //Admob Interstitial
            else if (AppConstants.getInterstitialLocation("aftervideo", "Admob")) {
                AdMobManager.AdMobInterstitialAd(googleInterstitial, Channels.this, adsView, adsTextView,
                        new AdMobManager.OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean callBack) {
                                setChannelsRecyclerView();
                            }
                        });

            }
            //ChartBoost Interstitial
            else if (AppConstants.getInterstitialLocation("aftervideo", "Chartboost")) {
                CharBoostManager.chartBoostInterstitial(Channels.this, adsView, adsTextView,
                        new CharBoostManager.OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean callBack) {
                                setChannelsRecyclerView();
                            }

                        });
            }
            //StartApp Interstitial
            else if (AppConstants.getInterstitialLocation("aftervideo", "startapp")) {
                StartAppAdManager.StartAppAd(Channels.this, adsView, adsTextView);
                setChannelsRecyclerView();
            } else {
                if (adsView != null) {
                    adsView.setVisibility(View.GONE);
                }

                if (adsTextView != null) {
                    adsTextView.setVisibility(View.GONE);
                }
                setChannelsRecyclerView();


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
        // Records this screen in the shared activityName before the resume continues.
        AppEndPoints.activityName = AppEndPoints.HOME_SCREEN;
        super.onResume();
        // Back from the player, the after-video interstitial shows once, as on SubEventsChannelActivity.
        if (AppEndPoints.VideoEnded) {
            interstitialAdAfterVideo();
            // The flag is cleared after use so the after-video ad is not repeated on later
            // resumes.
            AppEndPoints.VideoEnded = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate. A second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void adFinished() {
        // Clears the flag before starting the player, so a later ad completion does not open the
        // video again.
        if (beforeVideoCalled) {
            beforeVideoCalled = false;
            Intent intent = new Intent(Channels.this, ExoTestPlayerActivity.class);
            intent.putExtra("URL", streamUrl);
            intent.putExtra("Base_link", BASE_URL);
            startActivity(intent);
        }
    }
}
