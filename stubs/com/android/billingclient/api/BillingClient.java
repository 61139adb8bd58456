package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClient. */
public abstract class BillingClient {
    public abstract void a();

    public abstract void a(ConsumeParams params, ConsumeResponseListener listener);
}
