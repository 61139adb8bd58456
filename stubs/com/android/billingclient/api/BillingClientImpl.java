package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.vending.billing.PlayStore;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Stand-in for Play Billing's client: binds the store's billing service and runs requests on it. */
public class BillingClientImpl extends BillingClient {
    public int a, f, g;
    public String b = "2.0.3";
    public BillingBroadcastManager d_5;
    public Context e;
    /** The store's billing service once bound. */
    public PlayStore service;
    public BillingServiceConnection i;
    public boolean j, k, l_2;
    public Boolean n, p;
    public ResultReceiver r;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent, boolean pending, PurchasesUpdatedListener listener) {
        e = context;
        f = childDirected;
        g = underAgeOfConsent;
        p = pending;
        d_5 = new BillingBroadcastManager(context, listener);
        r = new ResultReceiver(uiHandler) {
            @Override
            protected void onReceiveResult(int code, Bundle outcome) {
                listener.onPurchasesUpdated(BillingResult.of(code, d.a.a.b.a_2.a(outcome, "BillingClient")), Purchase.fromBundle(outcome));
            }
        };
    }

    public boolean b() {
        return a == 2 && service != null;
    }

    public void a(BillingResult result) {
        d_5.b().onPurchasesUpdated(result, null);
    }

    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout) {
        Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        uiHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    public BillingResult c() {
        return a == 0 || a == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    @Override
    public void a() {
        BillingBroadcastManager.BillingBroadcastReceiver receiver = d_5.receiver;
        if (receiver.registered) {
            e.unregisterReceiver(receiver);
            receiver.registered = false;
        }
        if (a == 1 || service != null) {
            e.unbindService(i);
        }
        service = null;
        executor.shutdownNow();
        a = 3;
    }

    @Override
    public void a(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        Future<?> future = b() ? a(() -> {
            BillingResult result = BillingResult.fromBundle(service.consume(token));
            uiHandler.post(() -> listener.onConsumeResponse(result, token));
            return null;
        }, 30000, () -> listener.onConsumeResponse(BillingResults.SERVICE_TIMEOUT, token)) : null;
        if (future == null) {
            uiHandler.post(() -> listener.onConsumeResponse(c(), token));
        }
    }

    /** The connection to the store's billing service. */
    public class BillingServiceConnection implements ServiceConnection {
        private final BillingClientStateListener listener;

        public BillingServiceConnection(BillingClientStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // This reads feature support straight from the store's apiVersion field and always
            // reports OK, whereas Play Billing asks the bound service which API versions it
            // supports and can report billing as unavailable.
            service = (PlayStore) binder;
            int version = service.apiVersion;
            j = version >= 3;
            k = version >= 5;
            l_2 = version >= 6;
            n = version >= 9;
            a = 2;
            listener.onBillingSetupFinished(BillingResults.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            listener.onBillingServiceDisconnected();
        }
    }
}
