/*
 * Sets up one notification channel and builds channel-bound notifications for Android 8.0 and
 * later. The constructor registers the channel at once, so any builder from
 * getAndroidChannelNotification targets a channel that already exists. The system
 * NotificationManager is fetched lazily and cached.
 */
package com.welvitec.mrsports.tvhd.firebaseMessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import com.welvitec.mrsports.tvhd.R;

public class NotificationUtils extends ContextWrapper {



    /**
     * Channel ID every builder from this class is bound to; it must match the channel registered
     * in createChannels.
     */
    public static final String ANDROID_CHANNEL_ID = "com.livecricket.t20.odi";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID";

    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        createChannels();
    }


    /**
     * Uses API 26 classes, so callers must be on Android 8.0 or later. Registering an existing ID
     * again does not add a second channel.
     */
    public void createChannels() {

        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        androidChannel.enableLights(true);

        androidChannel.enableVibration(true);

        androidChannel.setLightColor(Color.GREEN);

        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(androidChannel);
    }



    /**
     * Returns the builder unbuilt so the caller can build it, and can build again for a later
     * post.
     */
    public Notification.Builder getAndroidChannelNotification(RemoteViews contentView, Uri soundUri, PendingIntent clickIntent) {

       return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setCustomContentView(contentView)
                .setSmallIcon(R.drawable.appicon)
               .setAutoCancel(true)
               .setSound(soundUri)

               .setContentIntent(clickIntent);

    }

    /**
     * Lazily looks up and caches the manager; the constructor reaches this first through
     * createChannels.
     */
    NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mManager;
    }

}
