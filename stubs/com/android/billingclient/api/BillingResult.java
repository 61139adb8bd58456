package com.android.billingclient.api;

import android.os.Bundle;

/** Stand-in for Play Billing's BillingResult. */
public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static BillingResult of(int code, String message) {
        Builder builder = newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }

    /** The result a store answer bundle carries. */
    public static BillingResult fromBundle(Bundle answer) {
        return of(d.a.a.b.a_2.b(answer, "BillingClient"), d.a.a.b.a_2.a(answer, "BillingClient"));
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static class Builder {
        public int responseCode;
        public String debugMessage;

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
