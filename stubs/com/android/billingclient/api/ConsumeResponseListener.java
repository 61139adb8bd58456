package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
