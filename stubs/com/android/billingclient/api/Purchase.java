package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's Purchase. */
public class Purchase {
    public String a, b;
    public JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("purchaseToken");
    }

    public String b() {
        return c.optString("productId");
    }

    /** The purchases a store answer bundle lists, null when it lists none. */
    public static List<Purchase> fromBundle(Bundle answer) {
        ArrayList<String> data = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> out = new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                out.add(new Purchase(data.get(i), signatures.get(i)));
            }
        } catch (JSONException e) {
            return null;
        }
        return out;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    public static class PurchasesResult {
        public List<Purchase> purchaseList;
        public BillingResult billingResult;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            billingResult = result;
            purchaseList = purchases;
        }
    }
}
