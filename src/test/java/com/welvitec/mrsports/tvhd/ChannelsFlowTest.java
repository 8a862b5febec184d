/*
 * Robolectric tests of the paths from the events list through the channel lists into the player,
 * plus helpers that other test classes reuse. openChannels and openSubEvents start the app through
 * AppTest.startApp, tap an event row and build the activity that the tap started. Player tests
 * check the URL extras, the stream request logged by the local API server and the token that
 * assertToken decodes, and the after-video flow that AppEndPoints.VideoEnded drives.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvitec.mrsports.tvhd.activities.Channels;
import com.welvitec.mrsports.tvhd.activities.ExoTestPlayerActivity;
import com.welvitec.mrsports.tvhd.activities.SubEventsActivity;
import com.welvitec.mrsports.tvhd.activities.SubEventsChannelActivity;
import com.welvitec.mrsports.tvhd.adapters.AdapterAd;
import com.welvitec.mrsports.tvhd.constants.AppConstants;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ChannelsFlowTest extends AppTest {

    /**
     * Picks the row by child index, which counts only laid-out rows, so the position must be on
     * screen. Idling the main looper runs whatever the click posted before the caller looks for a
     * started activity.
     */
    static void tapRow(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, its event at this row tapped, and the channel list that it opened. */
    static ActivityController<Channels> openChannels(int eventRow) {
        MainActivity main = startApp();
        tapRow(main.findViewById(R.id.recyclerView), eventRow);
        // Fails unless the tap started Channels. Returns the controller rather than the activity,
        // so tests can pause and resume it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Channels.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Channels.class, intent).setup();
    }

    /** The main screen, its event with sub-events tapped, and the sub-event list that it opened. */
    static SubEventsActivity openSubEvents() {
        MainActivity main = startApp();
        // Row 0 of the sample is the event with sub-events; follow fails if the tap started
        // anything else.
        tapRow(main.findViewById(R.id.recyclerView), 0);
        return follow(main, SubEventsActivity.class);
    }

    /** Checks the token that the player's URL carries for this stream, as the stream server reads it. */
    static void assertToken(String url, String stream) {
        // The URL must be the local server's base URL, then the stream path, index.m3u8 and a
        // token parameter.
        String prefix = api.baseUrl() + stream + "/index.m3u8?token=";
        assertTrue(url, url.startsWith(prefix));
        // Android's Base64 with default flags ends its output in a newline, which must not reach
        // the URL.
        assertFalse("a line break in the URL", url.contains("\n"));
        // The decoded token is split at colons into two parts: a hash and a time in seconds.
        String[] token = new String(Base64.decode(url.substring(prefix.length()), Base64.DEFAULT),
                StandardCharsets.UTF_8).split(":");
        // The hash is Channels.md5 of the stream path, a hyphen, AppEndPoints.IP and
        // AppConstants.FIREBASESTRING; for "live/hd1" the hashed text begins "live/hd1-".
        assertEquals(Channels.md5(stream + "-" + AppEndPoints.IP + AppConstants.FIREBASESTRING), token[0]);
        // The time is Unix seconds and must lie within 60 seconds of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(token[1])) < 60);
    }

    @Test
    public void eventWithSubEventsLeadsThroughItsChannelsToThePlayer() {
        SubEventsActivity subEvents = openSubEvents();
        RecyclerView subList = subEvents.findViewById(R.id.subEventsRecyclerView);
        // The sample's first event has these two sub-events, and the first of them lists Paris 1
        // and Paris 2.
        assertEquals(Arrays.asList("Paris vs Porto", "Madrid vs Milan"),
                EventsListTest.rowTexts(subList, R.id.textViewchannel));
        tapRow(subList, 0);
        SubEventsChannelActivity channels = follow(subEvents, SubEventsChannelActivity.class);
        RecyclerView channelList = channels.findViewById(R.id.subEventsChannelRecyclerView);
        assertEquals(Arrays.asList("Paris 1", "Paris 2"), EventsListTest.rowTexts(channelList, R.id.textViewchannel));
        tapRow(channelList, 0);
        Intent play = shadowOf(channels).getNextStartedActivity();
        assertEquals(ExoTestPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Base_link is the plain stream URL on the local server, and the URL extra is the same
        // stream with its token; Paris 1 plays live/hd2.
        assertEquals(api.baseUrl() + "live/hd2/index.m3u8", play.getStringExtra("Base_link"));
        assertToken(play.getStringExtra("URL"), "live/hd2");
    }

    @Test
    public void aSubEventWithoutAChannelListOpensAnEmptyList() throws Exception {
        // The sub-event has no channels field at all.
        serveSampleWith("events", "[{\"name\": \"Cup\", \"priority\": 1, \"live\": true, "
                + "\"sub_events\": [{\"name\": \"Draw\", \"priority\": 1}], \"channels\": []}]");
        SubEventsActivity subEvents = openSubEvents();
        tapRow(subEvents.findViewById(R.id.subEventsRecyclerView), 0);
        SubEventsChannelActivity channels = follow(subEvents, SubEventsChannelActivity.class);
        // A missing channel list gives an empty screen instead of a failure.
        assertEquals(0, ((RecyclerView) channels.findViewById(R.id.subEventsChannelRecyclerView)).getChildCount());
    }

    @Test
    public void eventWithoutSubEventsOpensItsLiveChannelsAndATapOpensThePlayer() {
        Channels channels = openChannels(1).get();
        RecyclerView list = channels.findViewById(R.id.channelsRecyclerView);
        // Row 1 is an event without sub-events, and only its live channels, HD 1 and HD 2, are
        // listed.
        assertEquals(Arrays.asList("HD 1", "HD 2"), EventsListTest.rowTexts(list, R.id.textViewchannel));
        tapRow(list, 0);
        Intent play = shadowOf(channels).getNextStartedActivity();
        assertEquals(ExoTestPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(api.baseUrl() + "live/hd1/index.m3u8", play.getStringExtra("Base_link"));
        assertToken(play.getStringExtra("URL"), "live/hd1");
    }

    @Test
    public void theBackArrowReturnsToTheMainScreen() {
        Channels channels = openChannels(1).get();
        channels.findViewById(R.id.backArrow).performClick();
        // The back arrow starts the main screen anew and finishes the channel screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
        assertTrue(channels.isFinishing());
    }

    @Test
    public void middleInterstitialWithNoAdToShowGoesStraightToTheChannels() throws Exception {
        serveSampleWith("app_ads", "[{\"ad_provider\": \"Admob\", \"enable\": true, \"ad_locations\": [{\"title\": \"middle\"}]}]");
        // An AdMob middle interstitial with no ad still lets both channels show.
        assertEquals(2, ((RecyclerView) openChannels(1).get().findViewById(R.id.channelsRecyclerView)).getChildCount());
    }

    @Test
    public void thePlayerPlaysTheStreamAndBackOnTheListTheAfterVideoFlowRunsOnce() {
        ActivityController<Channels> channels = openChannels(1);
        RecyclerView list = channels.get().findViewById(R.id.channelsRecyclerView);
        tapRow(list, 0);
        // Pausing and stopping the channel screen mirrors the player covering it.
        channels.pause().stop();
        ActivityController<ExoTestPlayerActivity> player = Robolectric.buildActivity(
                ExoTestPlayerActivity.class, shadowOf(channels.get()).getNextStartedActivity()).setup();
        // VideoEnded turns true when the player reaches the end of the served stream.
        waitFor(() -> AppEndPoints.VideoEnded);
        // The player fetched the stream with its token from the local server.
        assertTrue(api.requests().stream().anyMatch(r -> r.startsWith("/live/hd1/index.m3u8?token=")));
        player.pause().stop().destroy();
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Restarting mirrors a return from the player; the screen clears VideoEnded, so the flow
        // runs once, and it builds a new adapter.
        channels.restart().start().resume();
        assertFalse(AppEndPoints.VideoEnded);
        assertNotSame(before, list.getAdapter());
        assertEquals(View.GONE, channels.get().findViewById(R.id.adloading).getVisibility());
    }

    @Test
    public void emptyChannelListSaysSo() throws Exception {
        serveSampleWith("events", "[{\"name\": \"Quiet\", \"priority\": 1, \"live\": true, \"channels\": []}]");
        // An event with an empty channel list shows this message in the loading text view.
        TextView message = openChannels(0).get().findViewById(R.id.addloadingtext);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Sorry No channels available...", message.getText().toString());
    }

    @Test
    public void nativeAdSlotsComeBeforeTheThirdOfEachFiveChannels() throws Exception {
        StringBuilder channels = new StringBuilder();
        // Priorities 0 to 7 keep the channels in index order, and only C3 is not live.
        for (int i = 0; i < 8; i++) {
            channels.append(i == 0 ? "" : ",").append("{\"name\": \"C").append(i).append("\", \"url\": \"http://STUB_HOST/live/hd1/index.m3u8\", \"priority\": ")
                    .append(i).append(", \"live\": ").append(i != 3).append("}");
        }
        serveSampleWith("app_ads", "[{\"ad_provider\": \"Admob\", \"enable\": true, \"ad_locations\": [{\"title\": \"Native\"}]}]",
                "events", "[{\"name\": \"Many\", \"priority\": 1, \"live\": true, \"channels\": [" + channels + "]}]");
        // The expected ads are at items 2 and 7, five apart: the third item of each run of five
        // items, ads included. With C3 left out, the second slot falls before C7.
        RecyclerView list = openChannels(0).get().findViewById(R.id.channelsRecyclerView);
        AdapterAd adapter = (AdapterAd) list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.append(adapter.getItemViewType(i) == 1 ? "ad " : "row ");
        }
        // C0 C1 [ad] C2 (C3 is not live) C4 C5 C6 [ad] C7
        assertEquals("row row ad row row row row ad row ", rows.toString());
    }
}
