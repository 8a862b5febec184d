package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvitec.mrsports.tvhd.activities.StartActivity;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Base of the app's tests: Robolectric plays the device, the API stand-in serves the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Path SAMPLE = Paths.get("stubs/api/configuration.json");
    /** One server for all test classes that share this sandbox, so RetrofitApi's one base URL holds. */
    protected static ApiServer api;

    @Before
    public void startApiStandIn() throws IOException {
        if (api == null) {
            api = new ApiServer(Paths.get("stubs/api"), 0);
            AppEndPoints.BASE_URL = api.baseUrl();
        }
        api.setConfiguration(SAMPLE);
        api.requests().clear();
        AppEndPoints.example = null;
        AppEndPoints.applicationConfiguration = null;
        AppEndPoints.categories = null;
        AppEndPoints.events = null;
        AppEndPoints.eventsUpdated = null;
        AppEndPoints.appAds = null;
        AppEndPoints.activityName = "";
        AppEndPoints.AddDismissed = false;
        AppEndPoints.VideoNotStarted = false;
        AppEndPoints.VideoEnded = false;
    }

    /** Runs the main looper until the condition holds, while the network and player threads work. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that from asked for last, as the system would, and checks its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app from its launcher to the main screen, with the configuration loaded. */
    protected static MainActivity startApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(start::isFinishing);
        MainActivity main = follow(start, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
