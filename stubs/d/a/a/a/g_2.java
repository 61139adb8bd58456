package d.a.a.a;

import com.android.billingclient.api.BillingClientImpl;

/** Stand-in for Play Billing's subscription-replace buy intent request. */
public class g_2 extends h_2 {
    public g_2(BillingClientImpl client, k_2 params, String sku) {
        super(client, sku, "subs");
    }
}
