/* Stand-in for the Play Billing client's purchase (see BillingClient). */
package com.android.billingclient.api;

public class Purchase {
}
