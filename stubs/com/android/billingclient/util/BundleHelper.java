package com.android.billingclient.util;

import android.os.Bundle;

/** Stand-in for Play Billing's one-entry Bundle helper. */
public class BundleHelper {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
