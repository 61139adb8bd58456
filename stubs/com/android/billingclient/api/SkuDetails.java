package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails. */
public class SkuDetails {
    public JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getSkuDetailsToken() {
        return parsedJson.optString("skuDetailsToken");
    }
}
