package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeParams. */
public class ConsumeParams {
    public String purchaseToken, developerPayload;

    public ConsumeParams(Object unused) {
    }
}
