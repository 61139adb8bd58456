package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy intent request. */
public class BuyIntentRequest implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String sku, type;

    public BuyIntentRequest(BillingClientImpl client, String sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(sku, type);
    }
}
