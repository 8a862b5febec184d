/*
 * Builds and posts a system notification for each incoming Firebase message, using a custom small
 * layout whose title, body and image come from the message. onMessageReceived pulls four values
 * from the data map, or from the notification part when the map is empty, and passes them to
 * sendMyNotification. That method fills shared fields (the layout, click intent, sound and image
 * address), then picks the API 26+ or older posting path. Both paths read those fields, so they
 * must be set first. Each path posts under id 0 and has Glide post again once the image arrives.
 */
package com.welvitec.mrsports.tvhd.firebaseMessaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.activities.StartActivity;

public class MyFirebaseCloudMessaging extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseCloudMessagin";

    /**
     * State shared across one message's calls: sendMyNotification fills these, then the posting
     * method reads them, so a second message overwrites them all.
     */
    Intent intent=null;
    PendingIntent pendingIntent=null;
    String intentURL;
    String imageURL;
    String title;
    String body ;
    Notification notification;

    Uri soundUri;

    NotificationUtils mNotificationUtils;

    private NotificationTarget notificationTarget;
    private RemoteViews mRemoteViews;

    String data;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A non-empty data map wins; otherwise the notification part is used. There the body
        // doubles as the click target and no image address is given.
        if (remoteMessage.getData().size() > 0) {

            //calling method to generate notification
            intentURL = remoteMessage.getData().get("intent_url");
            imageURL = remoteMessage.getData().get("image_url");
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");

            sendMyNotification(intentURL,imageURL,title,body);
        }else {
            // Concatenating with "" turns a null body or title into the text "null" rather than an
            // empty string.
            intentURL = ""+remoteMessage.getNotification().getBody();
            imageURL = "";
            title = ""+remoteMessage.getNotification().getTitle();
            body = ""+remoteMessage.getNotification().getBody();
            sendMyNotification(intentURL,imageURL,title,body);
        }
    }

    /**
     * The second parameter is the image address; it is kept in the data field because both posting
     * methods decide from it whether to load a remote image or the app icon.
     */
    private void sendMyNotification(String intentURL, final String data, String title, String body) {

        this.data = data;

        mRemoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_small);

     // A missing or empty title or body falls back to fixed placeholder text.
     if (!TextUtils.isEmpty(title)) {
         mRemoteViews.setTextViewText(R.id.title, title);
     }else {
         mRemoteViews.setTextViewText(R.id.title, "Live Cricket T20 Odi");
     }
        if (!TextUtils.isEmpty(body)) {
            mRemoteViews.setTextViewText(R.id.body, body);
        }else {
            mRemoteViews.setTextViewText(R.id.body, "Live Cricket Apps.");
        }


        if (!TextUtils.isEmpty(intentURL)) {
            if (!intentURL.contains("https://") && !intentURL.contains("http://")) {
                intent = new Intent(this, StartActivity.class);
            }else {
                Uri url = Uri.parse(intentURL);
                intent = new Intent(Intent.ACTION_VIEW, url);
            }
        }else {
            intent = new Intent(this, StartActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 is the same for every message, and FLAG_ONE_SHOT lets the click intent
        // fire only once.
        pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Android 8.0 (API 26) and later need a notification channel, which the NotificationUtils
        // path supplies.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
            setNotificationAPI26();
        }else {
            setNotificationLessAPI26();
        }
    }


    public void setNotificationLessAPI26(){

        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.appicon)
                .setCustomContentView(mRemoteViews)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .build();

        // The Glide target writes the loaded bitmap into R.id.imageView of the same RemoteViews
        // and re-posts this notification under id 0, matching the notify call below.
        notificationTarget = new NotificationTarget(
                this,
                R.id.imageView,
                mRemoteViews,
                notification,
                0);
        NotificationManager mManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);



        if (!TextUtils.isEmpty(data)) {


            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(data)
                    .skipMemoryCache(true)
                    .into(notificationTarget);
        }else {

            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(R.drawable.appicon)
                    .skipMemoryCache(true)
                    .into(notificationTarget);

        }

        // Posts straight away with text only; the image appears when Glide finishes and the target
        // posts again under id 0.
        mManager.notify(0, notification);


    }

    public void setNotificationAPI26(){

        // Building NotificationUtils also registers the channel, so the builder below can use its
        // ID.
        mNotificationUtils = new NotificationUtils(this);
        Notification.Builder nb = mNotificationUtils.
                getAndroidChannelNotification(mRemoteViews,soundUri,pendingIntent);
        notification = nb.build();

        notificationTarget = new NotificationTarget(
                this,
                R.id.imageView,
                mRemoteViews,
                notification,
                0);

        if (TextUtils.isEmpty(data)) {


            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(R.drawable.appicon)
                    .skipMemoryCache(true)
                    .into(notificationTarget);
        }else {

            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(data)
                    .skipMemoryCache(true)
                    .into(notificationTarget);

        }

        // A fresh Notification is built here, while the Glide target later re-posts the
        // earlier-built one. Both use id 0, so the later one replaces this.
        mNotificationUtils.getManager().notify(0, nb.build());



    }

}
