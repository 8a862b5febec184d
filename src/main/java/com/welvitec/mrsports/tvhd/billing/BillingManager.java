/*
 * Wraps the billing library for one activity. The constructor connects at once and calls
 * provider.onReady only when setup returns OK, so product queries and purchases belong after that
 * callback. getSkus supplies product ids, querySkuDetailsAsync fetches their details for the given
 * listener, and startPurchaseFlow opens the store sheet on the held activity. The result comes
 * back through onPurchasesUpdated, which calls provider.onPurchaseSuccessfull.
 */
package com.welvitec.mrsports.tvhd.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Connects to the store's billing service, queries the app's products and runs their purchase flow.
 * Tells the provider once it is connected, and when a purchase has gone through.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    /** The app's subscription product ids. */
    private static final List<String> SUBSCRIPTION_SKUS = Arrays.asList("sub_monthly", "sub_quarterly", "sub_yearly");

    private final Activity activity;
    private final BillingProvider provider;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, final BillingProvider provider) {
        this.activity = activity;
        this.provider = provider;
        // The builder needs a purchases listener and pending purchases enabled. This object is
        // that listener, so every purchase result lands in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    provider.onReady();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged: the client is not reconnected here, and onReady is not called
                // again.
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    /** The app's product ids of this type. */
    public List<String> getSkus(String type) {
        // Only SkuType.SUBS has ids; "inapp" or any other type gets an empty list.
        return BillingClient.SkuType.SUBS.equals(type) ? SUBSCRIPTION_SKUS : Collections.<String>emptyList();
    }

    public void querySkuDetailsAsync(String type, List<String> skus, SkuDetailsResponseListener listener) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(), listener);
    }

    public void startPurchaseFlow(SkuDetails details) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Reached only when the response is OK and the list is non-null. A user cancel, an
            // error code or a null list takes the log branch with the response code.
            provider.onPurchaseSuccessfull();
        } else {
            Log.i(TAG, "Purchase not made: " + billingResult.getResponseCode());
        }
    }
}
