package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams. */
public class BillingFlowParams {
    public SkuDetails a;
    public String b, c, d, g;
    public boolean e;
    public int f;

    public String a() {
        return d;
    }

    public String b() {
        return g;
    }

    public String c() {
        return c;
    }

    public int d() {
        return f;
    }

    public boolean e() {
        return e;
    }
}
