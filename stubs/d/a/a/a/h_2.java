package d.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy intent request. */
public class h_2 implements Callable<Bundle> {
    private final BillingClientImpl c;
    private final String k, t;

    public h_2(BillingClientImpl client, String sku, String type) {
        c = client;
        k = sku;
        t = type;
    }

    @Override
    public Bundle call() {
        return c.h.getBuyIntent(k, t);
    }
}
