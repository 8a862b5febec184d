/* Stand-in for the Play Billing client's product details (see BillingClient): one catalogue entry. */
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject product;

    /**
     * Unlike the library's public constructor, which parses a JSON string, this takes a parsed
     * object.
     */
    SkuDetails(JSONObject product) {
        this.product = product;
    }

    public String getSku() {
        return product.optString("sku");
    }

    public String getType() {
        return product.optString("type");
    }

    public String getTitle() {
        return product.optString("title");
    }

    public String getPrice() {
        return product.optString("price");
    }

    public String getDescription() {
        return product.optString("description");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + product;
    }
}
