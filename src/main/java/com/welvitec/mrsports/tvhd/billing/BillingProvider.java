package com.welvitec.mrsports.tvhd.billing;

/**
 * The screen that BillingManager serves.
 */
public interface BillingProvider {
    /** The billing client is connected; products can be queried. */
    void onReady();

    void onPurchaseSuccessfull();

    BillingManager getBillingManager();
}
