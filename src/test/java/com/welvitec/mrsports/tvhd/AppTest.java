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

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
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

    /** Serves the sample data with each entry named by a key replaced by the JSON after it. */
    protected static void serveSampleWith(String... keysAndJson) throws IOException {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Map<String, Object>> adapter =
                moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
        Map<String, Object> data = adapter.fromJson(new String(Files.readAllBytes(SAMPLE), StandardCharsets.UTF_8));
        for (int i = 0; i < keysAndJson.length; i += 2) {
            data.put(keysAndJson[i], moshi.adapter(Object.class).fromJson(keysAndJson[i + 1]));
        }
        Path file = Files.createTempFile("configuration", ".json");
        Files.write(file, adapter.toJson(data).getBytes(StandardCharsets.UTF_8));
        api.setConfiguration(file);
    }

    /**
     * Lets time pass, on the device's clock too, until the condition holds, while the network and
     * player threads work.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
