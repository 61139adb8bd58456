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

import d.a.a.a.a_2;
import d.a.a.a.b_2;
import d.a.a.a.j_2;
import d.a.a.a.l;
import d.a.a.a.m;
import d.a.a.a.n;
import d.a.a.a.o;
import d.a.a.a.q;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Stand-in for Play Billing's client: binds the store's billing service and runs requests on it. */
public class BillingClientImpl extends b_2 {
    public int a, f, g;
    public String b = "2.0.3";
    public a_2 d_5;
    public Context e;
    /** The store's billing service once bound. */
    public PlayStore h;
    public g_2 i;
    public boolean j, k, l_2;
    public Boolean n, p;
    public ResultReceiver r;
    private final Handler u = new Handler(Looper.getMainLooper());
    private final ExecutorService x = Executors.newSingleThreadExecutor();

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent, boolean pending, q listener) {
        e = context;
        f = childDirected;
        g = underAgeOfConsent;
        p = pending;
        d_5 = new a_2(context, listener);
        r = new ResultReceiver(u) {
            @Override
            protected void onReceiveResult(int code, Bundle outcome) {
                listener.onPurchasesUpdated(l.a(code, d.a.a.b.a_2.a(outcome, "BillingClient")), d.a.a.a.p.a(outcome));
            }
        };
    }

    public boolean b() {
        return a == 2 && h != null;
    }

    public void a(l result) {
        d_5.b().onPurchasesUpdated(result, null);
    }

    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout) {
        Future<T> future;
        try {
            future = x.submit(task);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        u.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    public l c() {
        return a == 0 || a == 3 ? m.k : m.g;
    }

    @Override
    public void a() {
        a_2.b_2 receiver = d_5.b;
        if (receiver.b) {
            e.unregisterReceiver(receiver);
            receiver.b = false;
        }
        if (a == 1 || h != null) {
            e.unbindService(i);
        }
        h = null;
        x.shutdownNow();
        a = 3;
    }

    @Override
    public void a(n params, o listener) {
        String token = params.a;
        Future<?> future = b() ? a(() -> {
            l result = l.a(h.consume(token));
            u.post(() -> listener.onConsumeResponse(result, token));
            return null;
        }, 30000, () -> listener.onConsumeResponse(m.l_2, token)) : null;
        if (future == null) {
            u.post(() -> listener.onConsumeResponse(c(), token));
        }
    }

    /** The connection to the store's billing service. */
    public class g_2 implements ServiceConnection {
        private final j_2 s;

        public g_2(j_2 listener, Object unused) {
            s = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            h = (PlayStore) service;
            int v = h.apiVersion;
            j = v >= 3;
            k = v >= 5;
            l_2 = v >= 6;
            n = v >= 9;
            a = 2;
            s.onBillingSetupFinished(m.j);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            s.onBillingServiceDisconnected();
        }
    }
}
