package com.android.billingclient.api;

/** Stand-in for Play Billing's SKU details timeout. */
public class SkuDetailsTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
