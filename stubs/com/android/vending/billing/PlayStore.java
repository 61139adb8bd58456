package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/** Stand-in for the Play Store's billing service on a device: a catalogue, owned purchases, and whether purchases get paid. */
public class PlayStore extends Binder {
    /** The store last made, which ProxyBillingActivity asks for purchase outcomes. */
    public static PlayStore current;
    /** The highest billing API version it supports. */
    public int apiVersion = 9;
    private final Context context;
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private final Map<PendingIntent, String> buying = new HashMap<>();
    private boolean paying;
    private int serial;

    public PlayStore(Context context) {
        this.context = context;
        current = this;
    }

    /** Adds a product to the catalogue; type is "inapp" or "subs". */
    public synchronized void add(String sku, String type, String title, String description, String price, long priceMicros, String currency) {
        catalogue.put(sku, new JSONObject(Map.of("productId", sku, "type", type, "title", title, "description", description,
                "price", price, "price_amount_micros", priceMicros, "price_currency_code", currency)));
    }

    /** Whether purchases are paid (made and owned) rather than cancelled. */
    public synchronized void setPaying(boolean paying) {
        this.paying = paying;
    }

    public synchronized boolean owns(String sku) {
        for (JSONObject purchase : owned.values()) {
            if (purchase.optString("productId").equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /** Buys a catalogue product not yet owned if paying; the purchase's json, else null. */
    public synchronized String buy(String sku) {
        if (!paying || !catalogue.containsKey(sku) || owns(sku)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        // This purchase json holds only orderId, productId and purchaseToken, whereas the Play
        // Store's also carries fields such as packageName, purchaseTime and purchaseState.
        JSONObject purchase = new JSONObject(Map.of("orderId", "GPA." + ++serial, "productId", sku, "purchaseToken", token));
        owned.put(token, purchase);
        return purchase.toString();
    }

    public synchronized Bundle getSkuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (JSONObject product : catalogue.values()) {
            if (product.optString("type").equals(type) && skus.contains(product.optString("productId"))) {
                details.add(product.toString());
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public synchronized Bundle getBuyIntent(String sku, String type) {
        JSONObject product = catalogue.get(sku);
        if (product == null || !product.optString("type").equals(type)) {
            return answer(4, "Item unavailable.");
        }
        if (owns(sku)) {
            return answer(7, "Item already owned.");
        }
        PendingIntent intent = PendingIntent.getActivity(context, ++serial,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE);
        buying.put(intent, sku);
        Bundle answer = answer(0, "");
        answer.putParcelable("BUY_INTENT", intent);
        return answer;
    }

    /** The outcome of the purchase a buy intent stands for: the purchase if paid, else cancelled. */
    public synchronized Bundle purchase(PendingIntent intent) {
        String json = buy(buying.remove(intent));
        if (json == null) {
            return answer(1, "User canceled.");
        }
        return list(answer(0, ""), List.of(json));
    }

    public synchronized Bundle getPurchases(String type) {
        List<String> data = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            if (catalogue.get(purchase.optString("productId")).optString("type").equals(type)) {
                data.add(purchase.toString());
            }
        }
        return list(answer(0, ""), data);
    }

    public synchronized Bundle consume(String token) {
        return owned.remove(token) == null ? answer(8, "Item not owned.") : answer(0, "");
    }

    private static Bundle answer(int code, String message) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }

    private static Bundle list(Bundle answer, List<String> data) {
        ArrayList<String> signatures = new ArrayList<>();
        for (String json : data) {
            // Each signature is the hex of the json's String hashCode, not the Play Store's RSA
            // signature made with the app's key.
            signatures.add(Integer.toHexString(json.hashCode()));
        }
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(data));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }
}
