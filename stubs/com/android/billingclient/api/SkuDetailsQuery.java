package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's SKU details request. */
public class SkuDetailsQuery implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;
    private final ArrayList<String> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String type, ArrayList<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        // All SKUs go in one request, whereas Play Billing splits them into requests of at most
        // 20.
        Bundle answer = client.service.getSkuDetails(type, skus);
        BillingResult result = BillingResult.fromBundle(answer);
        List<SkuDetails> out = null;
        if (result.responseCode == 0) {
            out = new ArrayList<>();
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                out.add(new SkuDetails(json));
            }
        }
        List<SkuDetails> list = out;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSkuDetailsResponse(result, list));
        return null;
    }
}
