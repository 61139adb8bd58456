package d.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's owned purchases request. */
public class i_2 implements Callable<p.a_2> {
    private final BillingClientImpl c;
    private final String t;

    public i_2(BillingClientImpl client, String type) {
        c = client;
        t = type;
    }

    @Override
    public p.a_2 call() {
        Bundle x = c.h.getPurchases(t);
        return new p.a_2(l.a(x), p.a(x));
    }
}
