package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's owned purchases request. */
public class PurchasesQuery implements Callable<Purchase.PurchasesResult> {
    private final BillingClientImpl client;
    private final String type;

    public PurchasesQuery(BillingClientImpl client, String type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Purchase.PurchasesResult call() {
        // This makes only one request, whereas Play Billing keeps asking while the answer carries
        // a continuation token.
        Bundle answer = client.service.getPurchases(type);
        return new Purchase.PurchasesResult(BillingResult.fromBundle(answer), Purchase.fromBundle(answer));
    }
}
