/*
 * Robolectric tests of ad placement: which provider and location pairs the AppConstants lookups
 * accept, which banners and native slots the screens show, and how screens carry on when an
 * interstitial has no ad to show. ad() writes one ad entry as JSON. A test then either parses
 * entries with ads() straight into AppEndPoints.appAds or serves them in place of the sample's
 * app_ads through serveSampleWith before the app starts. Screen tests reach their screens through
 * ChannelsFlowTest's helpers and wait on AppEndPoints.AddDismissed where the ad flow ends
 * asynchronously.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.welvitec.mrsports.tvhd.activities.Channels;
import com.welvitec.mrsports.tvhd.activities.ExoTestPlayerActivity;
import com.welvitec.mrsports.tvhd.activities.SubEventsActivity;
import com.welvitec.mrsports.tvhd.activities.SubEventsChannelActivity;
import com.welvitec.mrsports.tvhd.ads.AdsManager;
import com.welvitec.mrsports.tvhd.common.AdLoadListener;
import com.welvitec.mrsports.tvhd.constants.AppConstants;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;
import com.welvitec.mrsports.tvhd.modelClasses.AdsClass;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends AppTest {

    /**
     * Each location becomes a title object, joined with commas; ad("Admob", true, "start") gives
     * {"ad_provider": "Admob", "enable": true, "ad_locations": [{"title": "start"}]}, and no
     * locations give an empty ad_locations array. Values are inserted as they are, without
     * escaping.
     */
    static String ad(String provider, boolean enable, String... locations) {
        StringBuilder titles = new StringBuilder();
        for (String location : locations) {
            titles.append(titles.length() == 0 ? "" : ", ").append("{\"title\": \"").append(location).append("\"}");
        }
        return "{\"ad_provider\": \"" + provider + "\", \"enable\": " + enable + ", \"ad_locations\": [" + titles + "]}";
    }

    /**
     * Wraps the entries in one JSON array and reads it as the List<AdsClass> that
     * AppEndPoints.appAds holds.
     */
    static List<AdsClass> ads(String... entries) throws Exception {
        return new Moshi.Builder().build().<List<AdsClass>>adapter(Types.newParameterizedType(List.class, AdsClass.class))
                .fromJson("[" + String.join(",", entries) + "]");
    }

    @Test
    public void locationRulesMatchProviderAndTitleIgnoringCaseAndSkipDisabledEntries() throws Exception {
        // With appAds still null from the shared setup, no location matches.
        assertFalse(AppConstants.getBannerLocation("location1", "admob"));
        // Provider and title differ in case from the queries below: "AdMob" against "admob",
        // "Location1" against "location1".
        AppEndPoints.appAds = ads(ad("AdMob", true, "Location1"), ad("Facebook", false, "middle"), ad("startapp", true));
        assertTrue(AppConstants.getBannerLocation("location1", "admob"));
        // A matching provider does not help for a title that it does not list.
        assertFalse(AppConstants.getBannerLocation("Native", "admob"));
        // Facebook lists middle but is disabled.
        assertFalse(AppConstants.getInterstitialLocation("middle", "Facebook"));
        // location1 belongs to AdMob, so it does not count for Chartboost.
        assertFalse(AppConstants.getInterstitialLocation("location1", "Chartboost"));
        // startapp is enabled but lists no locations.
        assertFalse(AppConstants.getInterstitialLocation("start", "startapp"));
    }

    @Test
    public void eventsListShowsTheConfiguredBanners() throws Exception {
        // Two enabled banner providers, both at location1, replace the sample's ads.
        serveSampleWith("app_ads", "[" + ad("Admob", true, "location1") + "," + ad("Facebook", true, "location1") + "]");
        MainActivity main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewlower).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ly_startApp).getVisibility());
        // Even with two providers enabled at location1, exactly one banner is added to the lower
        // container.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.banner_containerlower)).getChildCount());
        // The three rows are the sample's live events.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void chartboostMiddleInterstitialOnTheEventsListLeadsOnToTheChannels() throws Exception {
        serveSampleWith("app_ads", "[" + ad("Chartboost", true, "middle") + "]");
        // openChannels asserts that the tap on row 1 started Channels, so this passes once the
        // Chartboost middle interstitial gives way to the channel list.
        ChannelsFlowTest.openChannels(1);
    }

    @Test
    public void channelsShowTheStartAppBannerAndMiddleAdAndAFacebookNativeSlot() throws Exception {
        // One event with three live channels, so the native slot's position is easy to count.
        serveSampleWith("app_ads", "[" + ad("startapp", true, "location1", "middle") + "," + ad("Facebook", true, "Native") + "]",
                "events", "[{\"name\": \"E\", \"priority\": 1, \"live\": true, \"channels\": ["
                        + "{\"name\": \"A\", \"priority\": 1, \"live\": true}, {\"name\": \"B\", \"priority\": 2, \"live\": true},"
                        + "{\"name\": \"C\", \"priority\": 3, \"live\": true}]}]");
        Channels channels = ChannelsFlowTest.openChannels(0).get();
        assertEquals(View.VISIBLE, channels.findViewById(R.id.ly_startApp).getVisibility());
        RecyclerView list = channels.findViewById(R.id.channelsRecyclerView);
        // Three channels plus one native slot give four items. The slot is item 2, before the
        // third channel; view type 1 marks an ad.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(2));
    }

    @Test
    public void beforeVideoInterstitialWithNoAdOpensThePlayer() throws Exception {
        // A Facebook before-video interstitial that has no ad to show must not block the tap.
        serveSampleWith("app_ads", "[" + ad("Facebook", true, AppEndPoints.LOCATION_BEFORE_VIDEO) + "]");
        Channels channels = ChannelsFlowTest.openChannels(1).get();
        ChannelsFlowTest.tapRow(channels.findViewById(R.id.channelsRecyclerView), 0);
        assertEquals(ExoTestPlayerActivity.class.getName(),
                shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void admobAfterVideoInterstitialWithNoAdRebuildsTheChannelList() throws Exception {
        serveSampleWith("app_ads", "[" + ad("Admob", true, "aftervideo") + "]");
        org.robolectric.android.controller.ActivityController<Channels> channels = ChannelsFlowTest.openChannels(1);
        RecyclerView list = channels.get().findViewById(R.id.channelsRecyclerView);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Pausing, setting VideoEnded and resuming acts as a return from the player after playback
        // ended.
        channels.pause();
        AppEndPoints.VideoEnded = true;
        channels.resume();
        // adloading shows while the after-video interstitial is attempted.
        assertEquals(View.VISIBLE, channels.get().findViewById(R.id.adloading).getVisibility());
        // AddDismissed turns true once the attempt ends with no ad shown.
        waitFor(() -> AppEndPoints.AddDismissed);
        assertEquals(View.GONE, channels.get().findViewById(R.id.adloading).getVisibility());
        // A new adapter shows that the list was rebuilt after the attempt.
        assertTrue(before != list.getAdapter());
    }

    @Test
    public void subEventsWithAnAdmobMiddleInterstitialListOnceItFails() throws Exception {
        serveSampleWith("app_ads", "[" + ad("Admob", true, "middle", "location1") + "]");
        SubEventsActivity subEvents = ChannelsFlowTest.openSubEvents();
        // location1 brings the lower banner on the sub-event screen too.
        assertEquals(View.VISIBLE, subEvents.findViewById(R.id.adViewlower).getVisibility());
        waitFor(() -> AppEndPoints.AddDismissed);
        assertEquals(View.GONE, subEvents.findViewById(R.id.addloadingtext).getVisibility());
        // Both of the sample's sub-events are listed once the middle interstitial has failed.
        assertEquals(2, ((RecyclerView) subEvents.findViewById(R.id.subEventsRecyclerView)).getChildCount());
    }

    @Test
    public void subEventChannelsWithAFacebookMiddleInterstitialListOnceItFails() throws Exception {
        serveSampleWith("app_ads", "[" + ad("Facebook", true, "middle", "location1") + "]");
        SubEventsActivity subEvents = ChannelsFlowTest.openSubEvents();
        waitFor(() -> AppEndPoints.AddDismissed);
        // Cleared after the sub-event screen's attempt so that the next wait sees the sub-event
        // channel screen's own attempt, not the earlier one.
        AppEndPoints.AddDismissed = false;
        ChannelsFlowTest.tapRow(subEvents.findViewById(R.id.subEventsRecyclerView), 0);
        SubEventsChannelActivity channels = follow(subEvents, SubEventsChannelActivity.class);
        waitFor(() -> AppEndPoints.AddDismissed);
        assertEquals(View.GONE, channels.findViewById(R.id.adloading).getVisibility());
        // One banner from the location1 entry, and both channels of the first sub-event.
        assertEquals(1, ((LinearLayout) channels.findViewById(R.id.banner_containerlower)).getChildCount());
        assertEquals(2, ((RecyclerView) channels.findViewById(R.id.subEventsChannelRecyclerView)).getChildCount());
    }

    @Test
    public void theStartInterstitialReportsItsFailedLoadAndAChartboostOneClosesAtOnce() throws Exception {
        MainActivity main = startApp();
        List<String> heard = new ArrayList<>();
        // The listener records results and closes in the order they arrive.
        AdsManager manager = new AdsManager(main, main, new AdLoadListener() {
            @Override
            public void onAdLoadResult(String value) {
                heard.add(value);
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        });
        // initialize, preload and prepare run in this order before anything is shown.
        manager.initialize(main);
        manager.preload(main);
        manager.prepare(main, main);
        waitFor(() -> !heard.isEmpty());
        // The start interstitial's load reports "failed" exactly once.
        assertEquals(Collections.singletonList("failed"), heard);
        // With the load failed, an AdMob start entry neither reports again nor closes.
        manager.showAd(main, "start", ads(ad("Admob", true, "start")));
        assertEquals(Collections.singletonList("failed"), heard);
        // A Chartboost start entry closes at once, which reaches the listener as onAdClosed.
        manager.showAd(main, "start", ads(ad("Chartboost", true, "start")));
        assertEquals(Arrays.asList("failed", "closed"), heard);
    }
}
