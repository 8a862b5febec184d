/*
 * Starts Chartboost and shows its default-location interstitial. The caller's image, text and
 * listener are kept in static fields that the one static delegate reads, and each call overwrites
 * them, so callbacks act on the latest call's views. Failure, dismissal and closing hide both
 * views, set AddDismissed and dismissed, and notify the listener. Display only hides the views and
 * sets dismissed.
 */
package com.welvitec.mrsports.tvhd.manageAds;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.welvitec.mrsports.tvhd.constants.AppEndPoints;

public class CharBoostManager {
    private static final String TAG = "CharBoostManager";
    static ImageView imageView1;
    static TextView textView1;
    static OnItemClickListener listener;
    /**
     * A static flag that this class only ever sets to true, so once any callback sets it, it stays
     * true for all later calls.
     */
    static boolean dismissed;
    static ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            AppEndPoints.AddDismissed = true;
            dismissed = true;
            imageView1.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
            listener.onItemClick(true);

        }

        @Override
        public void didCacheInterstitial(String location) {

        }

        // Returning true from both hooks lets Chartboost request and display interstitials at
        // every location.
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            AppEndPoints.AddDismissed = true;
            dismissed = true;
            imageView1.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
            listener.onItemClick(true);

        }

        @Override
        public void didCloseInterstitial(String location) {
            AppEndPoints.AddDismissed = true;
            dismissed = true;
            imageView1.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
            listener.onItemClick(true);
        }

        @Override
        public void didDisplayInterstitial(String location) {
            dismissed = true;
            imageView1.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);

        }


    };

    /**
     * Order matters: the SDK is created and started, then logging and the delegate are set, and
     * only then is the ad shown. The return value is dismissed as it stands at return, reflecting
     * callbacks that have already run, including those from earlier calls.
     */
    public static boolean chartBoostInterstitial(Activity context, ImageView image, TextView textView, OnItemClickListener onItemClickListener) {
        imageView1 = image;
        textView1 = textView;
        listener = onItemClickListener;
        Chartboost.onCreate(context);
        Chartboost.startWithAppId(context, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);
        Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
        return dismissed;
    }

    public interface OnItemClickListener {
        public void onItemClick(boolean dismissed);
    }
}
