package d.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

/** Stand-in for Play Billing's buy intent request with extra params. */
public class f_2 extends h_2 {
    public f_2(BillingClientImpl client, int apiVersion, String sku, String type, Bundle extras) {
        super(client, sku, type);
    }
}
