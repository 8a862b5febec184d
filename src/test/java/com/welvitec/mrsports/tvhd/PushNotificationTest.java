/*
 * Checks, under Robolectric, that a Firebase message reaching MyFirebaseCloudMessaging posts a
 * notification with the expected texts, channel and tap intent. Each test builds a message Bundle,
 * either with data() or by hand, and hands it to deliver(). deliver() creates the service, calls
 * onMessageReceived, passes waitFor a condition that holds at once, and reads back notification id
 * 0 from the shadow NotificationManager. text() and tapIntent() then open that notification to
 * read its views and its PendingIntent. Glide is torn down after each test.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;
import com.welvitec.mrsports.tvhd.activities.StartActivity;
import com.welvitec.mrsports.tvhd.firebaseMessaging.MyFirebaseCloudMessaging;
import com.welvitec.mrsports.tvhd.firebaseMessaging.NotificationUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushNotificationTest extends AppTest {

    /** Delivers the message to the messaging service as the system would, and returns notification 0. */
    static Notification deliver(Bundle message) {
        // create() runs the service's onCreate before the message arrives, as the system would.
        MyFirebaseCloudMessaging service = Robolectric.buildService(MyFirebaseCloudMessaging.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        waitFor(() -> true);
        // The shadow manager keeps the last notification posted under each id, so a second deliver
        // in one test reads the newer posting only if the service reuses id 0.
        Notification notification = shadowOf(manager()).getNotification(0);
        // Fails the test when the service posted nothing under id 0.
        assertNotNull(notification);
        return notification;
    }

    /** Lets Glide finish this test's image loads, so that none of them posts into the next test. */
    @After
    public void finishImageLoads() {
        Glide.tearDown();
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Empty strings are stored as they are, not left out, so tests can tell an empty field from a
     * missing one by building a Bundle by hand.
     */
    static Bundle data(String link, String image, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_url", link);
        bundle.putString("image_url", image);
        bundle.putString("title", title);
        bundle.putString("body", body);
        return bundle;
    }

    static String text(Notification notification, int id) {
        // Applying the RemoteViews inflates the custom layout into a real View, which is the only
        // way to read back the texts set on it; the FrameLayout only serves as the parent.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent tapIntent(Notification notification) {
        // The shadow gives back the Intent the PendingIntent was made from, which the public API
        // does not expose.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aDataMessagePostsItsTitleAndBodyAndATapOpensItsLink() {
        Notification notification = deliver(data("https://news.example/match", api.baseUrl() + "images/none.png", "Kick-off", "City vs United is live"));
        assertEquals("Kick-off", text(notification, R.id.title));
        assertEquals("City vs United is live", text(notification, R.id.body));
        assertEquals(Intent.ACTION_VIEW, tapIntent(notification).getAction());
        assertEquals("https://news.example/match", tapIntent(notification).getDataString());
        // The channel must be created as well as named, since on Android 8 and later a
        // notification on an unknown channel is not shown.
        assertEquals(NotificationUtils.ANDROID_CHANNEL_ID, notification.getChannelId());
        assertNotNull(manager().getNotificationChannel(NotificationUtils.ANDROID_CHANNEL_ID));
    }

    @Test
    public void aLinkThatIsNotWebOrEmptyOpensTheApp() {
        // "match/42" has no scheme and "" has no link at all, so neither gets a VIEW intent; both
        // open StartActivity instead.
        assertEquals(StartActivity.class.getName(),
                tapIntent(deliver(data("match/42", "", "T", "B"))).getComponent().getClassName());
        assertEquals(StartActivity.class.getName(),
                tapIntent(deliver(data("", "", "T", "B"))).getComponent().getClassName());
    }

    @Test
    public void aNotificationMessageUsesItsTitleAndBodyAndItsBodyAsTheLink() {
        Bundle bundle = new Bundle();
        // "gcm.n.e" set to "1" marks the bundle as a notification message, so
        // RemoteMessage.getNotification() is filled from the gcm.notification.* keys.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Goal");
        bundle.putString("gcm.notification.body", "https://news.example/goal");
        Notification notification = deliver(bundle);
        assertEquals("Goal", text(notification, R.id.title));
        // No intent_url key is sent, so the body text is what the tap opens.
        assertEquals("https://news.example/goal", tapIntent(notification).getDataString());
    }

    @Test
    public void anEmptyOrMissingTitleOrBodyShowsTheFallbackText() {
        Notification notification = deliver(data("", "", "", ""));
        assertEquals("Live Cricket T20 Odi", text(notification, R.id.title));
        assertEquals("Live Cricket Apps.", text(notification, R.id.body));
        Bundle titleOnly = new Bundle();
        titleOnly.putString("title", "Kick-off");
        // This bundle has no body, intent_url or image_url key, so it checks that missing keys
        // fall back the same way empty ones do.
        Notification sparse = deliver(titleOnly);
        assertEquals("Kick-off", text(sparse, R.id.title));
        assertEquals("Live Cricket Apps.", text(sparse, R.id.body));
        assertEquals(StartActivity.class.getName(), tapIntent(sparse).getComponent().getClassName());
    }
}
