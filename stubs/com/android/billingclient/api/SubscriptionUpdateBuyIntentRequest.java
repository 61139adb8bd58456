package com.android.billingclient.api;

/** Stand-in for Play Billing's subscription-replace buy intent request. */
public class SubscriptionUpdateBuyIntentRequest extends BuyIntentRequest {
    public SubscriptionUpdateBuyIntentRequest(BillingClientImpl client, BillingFlowParams params, String sku) {
        super(client, sku, "subs");
    }
}
