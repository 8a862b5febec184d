/*
 * Robolectric tests of the main screen's own behaviour: drawer items, the back button on and away
 * from home, the first-run notice, refresh and its failure dialog, the update offer, the ad-block
 * notice while a VPN is up and the start-up permission request. Intents the screen sends are read
 * back with next(). Where an intent needs a handler, installAppFor registers one first. Dialogs
 * are found through ShadowDialog, and StartToMain keeps the main screen's controller so a test can
 * pause and resume it.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welvitec.mrsports.tvhd.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Paths;
import java.util.Collections;

public class MainScreenTest extends AppTest {
    /**
     * The notice's exact text; shownNotices matches dialog messages against it.
     */
    static final String NOTICE = "This app only shows the live matches. Links of all the live matches will appear in this app approximately an hour before the match starts.";

    /** Installs an app on the device that handles this filter, as a browser, mail or share app would. */
    static void installAppFor(String action, String scheme, String mimeType) throws Exception {
        // The component name comes from the action's hash, so each action gets its own handler,
        // and a second install for the same action reuses the existing activity.
        ComponentName app = new ComponentName("com.example.handler", "Handler" + action.hashCode());
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Scheme and MIME type are optional; null leaves either out of the filter.
        if (scheme != null) filter.addDataScheme(scheme);
        if (mimeType != null) filter.addDataType(mimeType);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    static Intent next(MainActivity main) {
        // Takes the next activity that the screen started, or null if none; each call consumes
        // one.
        return shadowOf(main).getNextStartedActivity();
    }

    static void assertMailComposer(Intent intent) {
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        assertArrayEquals(new String[]{"support@mail.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Counts every dialog shown since the last ShadowDialog reset whose standard message equals
     * NOTICE. Dialogs without a standard message view are skipped.
     */
    static int shownNotices() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && NOTICE.contentEquals(message.getText())) count++;
        }
        return count;
    }

    @Test
    public void drawerItemsOpenTheStoreTheShareSheetAndTheMailComposer() throws Exception {
        // Share and mail handlers are installed before start, so those intents can find an app.
        installAppFor(Intent.ACTION_SEND, null, "text/plain");
        installAppFor(Intent.ACTION_SENDTO, "mailto", null);
        MainActivity main = startApp();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.rating, 0);
        Intent rate = next(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating item opens the store page over plain http.
        assertEquals("http://play.google.com/store/apps/details?id=com.welvitec.mrsports.tvhd", rate.getDataString());
        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = next(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Please download this app"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.welvitec.mrsports.tvhd"));
        drawer.getMenu().performIdentifierAction(R.id.email, 0);
        assertMailComposer(next(main));
        // Feedback opens the same mail composer as the email item.
        drawer.getMenu().performIdentifierAction(R.id.feedback, 0);
        assertMailComposer(next(main));
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() throws Exception {
        installAppFor(Intent.ACTION_SENDTO, "mailto", null);
        MainActivity main = startApp();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's icon opens the mail composer while the dialog stays in place.
        dialog.findViewById(R.id.icon_clcik).performClick();
        assertMailComposer(next(main));
        // "No" closes the dialog and keeps the screen running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second back and "Yes" finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void awayFromHomeBackGoesBack() {
        MainActivity main = startApp();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // A destination with moreFragment's id goes straight to onDestinationChanged without
        // navigating, and the screen reacts as on that page.
        FragmentNavigator.Destination more = host.getNavController().getNavigatorProvider()
                .getNavigator(FragmentNavigator.class).createDestination();
        more.setId(R.id.moreFragment);
        main.onDestinationChanged(host.getNavController(), more, null);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_main).getVisibility());
        // Away from home, back finishes the activity instead of asking.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstRunNoticeShowsOnceForTheMainScreenAndTheEventsList() {
        startApp();
        // One notice in all, although both the main screen and the events list take part.
        assertEquals(1, shownNotices());
        // Clears the dialog record only; the record of the first start keeps the notice from
        // showing again.
        ShadowDialog.reset();
        startApp();
        assertEquals(0, shownNotices());
    }

    @Test
    public void refreshReloadsAndAFailedLoadOffersRetryAndExit() throws Exception {
        MainActivity main = startApp();
        // Cleared so the refresh's request is counted from zero.
        api.requests().clear();
        serveSampleWith("events", "[{\"name\": \"Late kick-off\", \"priority\": 1, \"live\": true, \"channels\": []}]");
        main.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> api.requests().size() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> EventsListTest.rowTexts(list, R.id.textViewevents).equals(Collections.singletonList("Late kick-off")));
        // Serving this configuration makes the next load fail.
        api.setConfiguration(Paths.get("stubs/api/unreachable.json"));
        main.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog noInternet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The failure dialog shows the fixed no-internet text.
        assertEquals("No Internet Connection Found", ((TextView) noInternet.findViewById(android.R.id.message)).getText().toString());
        // Sample data is served again before Retry is pressed.
        api.setConfiguration(SAMPLE);
        int requests = api.requests().size();
        // Retry sends exactly one more request.
        noInternet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> api.requests().size() == requests + 1);
        api.setConfiguration(Paths.get("stubs/api/unreachable.json"));
        main.findViewById(R.id.refresh_button).performClick();
        // On the second failure dialog, the negative button finishes the main screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != noInternet && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(main::isFinishing);
    }

    @Test
    public void aNewerBuildOffersTheUpdateAndTheStoreIconOpensTheStore() throws Exception {
        installAppFor(Intent.ACTION_VIEW, "https", null);
        // build_no 2 is newer than the running build, so the update dialog shows on start.
        serveSampleWith("application_configurations", "[{\"build_no\": 2}]");
        MainActivity main = startApp();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update button and the toolbar's store icon both open the https store page.
        update.findViewById(R.id.update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welvitec.mrsports.tvhd", next(main).getDataString());
        // "No thanks" only closes the dialog.
        update.findViewById(R.id.no_thanks).performClick();
        assertFalse(update.isShowing());
        main.findViewById(R.id.store_icon).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welvitec.mrsports.tvhd", next(main).getDataString());
    }

    @Test
    public void theSameBuildOffersNoUpdate() {
        startApp();
        // No dialog shown on start has an update button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.update));
        }
    }

    @Test
    public void theAdBlockNoticeShowsWhileAVpnIsUp() {
        StartToMain start = new StartToMain();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo vpnUp = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED);
        // Each pause and resume makes the screen check the VPN again.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, vpnUp);
        start.main.pause().resume();
        // With a VPN connected, the ad-block notice shows.
        assertEquals(View.VISIBLE, start.main.get().findViewById(R.id.adblock_layout).getVisibility());
        // A disconnected VPN hides the notice.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
        start.main.pause().resume();
        assertEquals(View.GONE, start.main.get().findViewById(R.id.adblock_layout).getVisibility());
        // Up again before the system drops the VPN info.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, vpnUp);
        start.main.pause().resume();
        // With the VPN gone, the system reports no VPN network info at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        // With no VPN info at all, the notice is hidden as well.
        start.main.pause().resume();
        assertEquals(View.GONE, start.main.get().findViewById(R.id.adblock_layout).getVisibility());
    }

    @Test
    public void startUpTakesTheNativeStringsAndAsksForTheNotificationPermission() {
        MainActivity main = startApp();
        // The permission request may come after start-up, so the test waits for it.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // The native-lib stand-in holds no strings, which reads as "null".
        assertEquals("null", Constants.INSTANCE.getChartboostAppId());
    }

    @Test
    public void withTheNotificationPermissionGrantedNoneIsAskedFor() {
        // Granted before start, so no request should follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = startApp();
        // A condition that is already true still idles the main looper once, so posted work runs
        // before the check.
        waitFor(() -> true);
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    /** The main screen's controller, for a test that pauses and resumes it. */
    static class StartToMain {
        /**
         * Kept for tests that need lifecycle steps after start-up.
         */
        final ActivityController<MainActivity> main;

        StartToMain() {
            // Like startApp, but keeps the MainActivity controller instead of only the activity.
            // The main screen is built from the intent that StartActivity started once it
            // finished.
            com.welvitec.mrsports.tvhd.activities.StartActivity start =
                    Robolectric.buildActivity(com.welvitec.mrsports.tvhd.activities.StartActivity.class).setup().get();
            waitFor(start::isFinishing);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        }
    }
}
