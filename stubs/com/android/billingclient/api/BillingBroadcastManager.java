package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Play Billing's purchases-updated broadcast manager. */
public class BillingBroadcastManager {
    public Context context;
    public BillingBroadcastReceiver receiver;
    private final PurchasesUpdatedListener listener;

    public BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        receiver = new BillingBroadcastReceiver();
        receiver.manager = this;
    }

    public static BillingBroadcastReceiver getReceiver(BillingBroadcastManager manager) {
        return manager.receiver;
    }

    public PurchasesUpdatedListener b() {
        return listener;
    }

    public static class BillingBroadcastReceiver extends BroadcastReceiver {
        public boolean registered;
        public BillingBroadcastManager manager;

        @Override
        public void onReceive(Context context, Intent intent) {
            manager.listener.onPurchasesUpdated(BillingResult.fromBundle(intent.getExtras()), Purchase.fromBundle(intent.getExtras()));
        }
    }
}
