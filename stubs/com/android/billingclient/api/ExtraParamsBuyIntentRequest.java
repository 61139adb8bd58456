package com.android.billingclient.api;

import android.os.Bundle;

/** Stand-in for Play Billing's buy intent request with extra params. */
public class ExtraParamsBuyIntentRequest extends BuyIntentRequest {
    public ExtraParamsBuyIntentRequest(BillingClientImpl client, int apiVersion, String sku, String type, Bundle extras) {
        super(client, sku, type);
    }
}
