package d.a.a.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's SKU details request. */
public class d_2 implements Callable<Void> {
    private final BillingClientImpl c;
    private final String t;
    private final ArrayList<String> k;
    private final s o;

    public d_2(BillingClientImpl client, String type, ArrayList<String> skus, s listener) {
        c = client;
        t = type;
        k = skus;
        o = listener;
    }

    @Override
    public Void call() throws Exception {
        Bundle x = c.h.getSkuDetails(t, k);
        l res = l.a(x);
        List<r> out = null;
        if (res.a == 0) {
            out = new ArrayList<>();
            for (String json : x.getStringArrayList("DETAILS_LIST")) {
                out.add(new r(json));
            }
        }
        List<r> list = out;
        new Handler(Looper.getMainLooper()).post(() -> o.onSkuDetailsResponse(res, list));
        return null;
    }
}
