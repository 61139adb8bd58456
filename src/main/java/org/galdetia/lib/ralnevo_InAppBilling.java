/*
 * Connects the host's plugin command interface to Play Billing for one-time in-app products, and
 * reports results back as host events raised under SDK_KEY. init creates the billing client and
 * binds to the Play Store billing service; when setup succeeds it marks the service connected and
 * queries owned purchases. callCommand takes string commands: init loads the name-to-SKU mapping
 * from config, refreshProducts fetches SKU details into key_2_skudetails, and purchase starts the
 * buy flow. The purchase, refresh and restore commands each post their work to the UI thread.
 * Purchase results and restored purchases are consumed and turned into JSON events, so the maps
 * filled by initWithConfig and the refresh listener are the state every path reads.
 */
package org.galdetia.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BuyIntentRequest;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExtraParamsBuyIntentRequest;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesQuery;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsQuery;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsTimeout;
import com.android.billingclient.api.SubscriptionUpdateBuyIntentRequest;

import com.android.billingclient.util.BundleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_InAppBilling
        implements ralnevo_plugin, PurchasesUpdatedListener, ConsumeResponseListener {
    /**
     * Log tag for every Log call here; the client's own messages go through a separate logger with
     * the tag "BillingClient".
     */
    public static final String TAG = "billing";
    /**
     * Plugin name returned by getName, and the namespace passed first to every raiseRalneVoEvent
     * call.
     */
    public static String SDK_KEY = "iap";
    /**
     * Event names raised with SDK_KEY: success, failure and canceled come from onPurchasesUpdated,
     * restored from onQueryPurchasesFinished, and the product-request pair from the refresh
     * listener.
     */
    public static String SDK_SUCCESS_KEY = "onSuccess";
    public static String SDK_FAILURE_KEY = "onFailure";
    public static String SDK_CANCELED_KEY = "onCanceled";
    public static String SDK_RESTORED_KEY = "onRestored";
    public static String SDK_ERROR_KEY = "onError";
    public static String SDK_PRODUCT_FAILURE_KEY = "onProductRequestFailure";
    public static String SDK_PRODUCT_SUCCEED_KEY = "onProductRequestSuccess";

    /**
     * initWithConfig compares each item's type with this exact string, so any other type,
     * NON_CONSUMABLE_KEY included, is stored as false in sku_2_consume.
     */
    public static String CONSUMABLE_KEY = "consumable";
    public static String NON_CONSUMABLE_KEY = "non_consumable";

    /**
     * Created in init and set to null in onDestroy; the methods that launch flows or queries cast
     * it to BillingClientImpl to reach its internals.
     */
    public BillingClient billing_client;
    /**
     * Written only by the setup listener in startServiceConnection; onPurchase, onRefresh and
     * onRestore return false while it is false.
     */
    public boolean service_connected = false;
    /**
     * SKU id to config name; key_2_sku holds the reverse. A repeated SKU id across config names
     * leaves the last name here, while key_2_sku keeps both names.
     */
    public HashMap<String, String> sku_2_key = new HashMap<String, String>();
    public HashMap<String, String> key_2_sku = new HashMap<String, String>();
    /**
     * SKU id to whether its config type equalled CONSUMABLE_KEY.
     */
    public HashMap<String, Boolean> sku_2_consume = new HashMap<String, Boolean>();
    /**
     * Config name to the details from the last successful refresh, keeping only the first details
     * stored per name; getProduct and onPurchase can only find a product after this is filled.
     */
    public HashMap<String, SkuDetails> key_2_skudetails = new HashMap<String, SkuDetails>();
    /**
     * SKU ids sent in the details query; initWithConfig appends to it, so calling init twice lists
     * each id twice.
     */
    public List<String> sku_products = new ArrayList<String>();

    /**
     * Returns false without touching retval when the client is gone or no details have been
     * fetched for this config name yet.
     */
    private boolean getProduct(String key, JSONObject retval) {
        if (billing_client == null)
            return false;

        if (!key_2_skudetails.containsKey(key))
            return false;

        return getProductJSON(key_2_skudetails.get(key), retval);
    }

    /**
     * Flattens the store's SKU JSON into the five fields the host reads; optString yields an empty
     * string for any missing key rather than failing.
     */
    private boolean getProductJSON(SkuDetails product, JSONObject to) {
        try {
            to.put("title", product.parsedJson.optString("title"));
            to.put("price_locale", product.parsedJson.optString("price"));
            // Micros are divided by one million as a double, so 1990000 becomes 1.99. A missing
            // price_amount_micros reads as 0 and gives 0.0.
            to.put("price", product.parsedJson.optLong("price_amount_micros") / 1000000.0);
            to.put("description", product.parsedJson.optString("description"));
            to.put("currency", product.parsedJson.optString("price_currency_code"));
            return true;
        } catch (JSONException e) {
            Log.d(TAG, "Failed get JSON object from product");
        }

        return false;
    }

    /**
     * Expects config shaped as {"items": {name: {"id": sku, "type": kind}}}; for example
     * "gold_pack" with id "pack_1" and type "consumable" maps pack_1 to gold_pack and to true. A
     * missing key throws, giving false, but entries stored before the failure stay in the maps.
     */
    private boolean initWithConfig(JSONObject config) {
        try {
            JSONObject items = config.getJSONObject("items");

            for(Iterator<String> iter = items.keys(); iter.hasNext();) {
                String name = iter.next();
                JSONObject item = items.getJSONObject(name);
                String sku_id = item.getString("id");
                String type = item.getString("type");

                sku_2_key.put(sku_id, name);
                key_2_sku.put(name, sku_id);
                sku_products.add(sku_id);
                sku_2_consume.put(sku_id, type.equals(CONSUMABLE_KEY));
            }

            return true;
        } catch (JSONException e) {
            Log.d(TAG, "Configuration error. Error: " + e.toString());
        }

        return false;
    }

    /**
     * Returns false only for a missing client, a lost connection or an unknown name. Every other
     * outcome returns true, and errors are reported through clientImpl.a or onPurchasesUpdated
     * instead of the return value.
     */
    private boolean onPurchase(String name) {
        if (billing_client == null || !service_connected) {
            return false;
        }

        if (!key_2_sku.containsKey(name))
            return false;

        // If no refresh has stored details for this name, details is null, and the chain below
        // reports BillingResults.NULL_SKU.
        SkuDetails details = key_2_skudetails.get(name);

        // Only the SKU details are filled in; with b null there is no subscription update, and e,
        // d, f and g make hasExtraParams false.
        BillingFlowParams purchaseParams = new BillingFlowParams();
        purchaseParams.a = details;
        purchaseParams.b = null;
        purchaseParams.c = null;
        purchaseParams.d = null;
        purchaseParams.e = false;
        purchaseParams.f = 0;
        purchaseParams.g = null;

        // Launches the billing flow directly on the client implementation
        Activity activity = ralnevo.getActivity();
        BillingClientImpl clientImpl = (BillingClientImpl) billing_client;
        // A client that is not ready gets SERVICE_DISCONNECTED before any parameters are looked
        // at.
        if (!clientImpl.b()) {
            clientImpl.a(BillingResults.SERVICE_DISCONNECTED);
            return true;
        }

        SkuDetails skuDetails = purchaseParams.a;
        // optString returns an empty string rather than null for a missing "type", so skuType is
        // null only when skuDetails is null.
        String skuType = skuDetails == null ? null : skuDetails.parsedJson.optString("type");
        String sku = skuDetails != null ? skuDetails.getSku() : null;
        boolean rewardedSku = false;
        if (skuDetails != null && skuDetails.parsedJson.has("rewardToken")) {
            rewardedSku = true;
        }

        // If sku is non-null, the details object is non-null too. skuDetails is dereferenced
        // below without a further check for this reason.
        if (sku == null) {
            d.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
            clientImpl.a(BillingResults.NULL_SKU);
            return true;
        }
        // The checks from here run in order, and the first failing one reports its BillingResults
        // value and stops; the command caller still sees true.
        if (skuType == null) {
            d.a.a.b.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
            clientImpl.a(BillingResults.NULL_SKU_TYPE);
            return true;
        }
        if (skuType.equals("subs") && !clientImpl.j) {
            d.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
            clientImpl.a(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED);
            return true;
        }

        boolean subscriptionUpdate = purchaseParams.b != null;
        if (subscriptionUpdate && !clientImpl.k) {
            d.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
            clientImpl.a(BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED);
            return true;
        }

        // With the fixed parameters above this is false, so in this method only a rewarded SKU can
        // lead to EXTRA_PARAMS_NOT_SUPPORTED.
        boolean hasExtraParams = purchaseParams.e || purchaseParams.d != null || purchaseParams.g != null ||
                purchaseParams.f != 0;
        if (hasExtraParams && !clientImpl.l_2) {
            d.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            clientImpl.a(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED);
            return true;
        }

        if (rewardedSku && !clientImpl.l_2) {
            d.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            clientImpl.a(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED);
            return true;
        }

        d.a.a.b.a_2.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
        Future intentFuture;
        // Picks one of three request kinds; since subscriptionUpdate is false here, only the
        // extra-params request or the plain BuyIntentRequest is ever built.
        if (clientImpl.l_2) {
            Boolean apiV9Supported = clientImpl.n;
            Boolean enablePendingPurchases = clientImpl.p;
            // The bundle always carries playBillingLibraryVersion, and each optional key below is
            // added only when its value is set, non-empty or non-zero.
            Bundle buyIntentExtraParams = BundleHelper.bundleOf("playBillingLibraryVersion", clientImpl.b);
            if (purchaseParams.d() != 0) {
                buyIntentExtraParams.putInt("prorationMode", purchaseParams.d());
            }
            if (!TextUtils.isEmpty(purchaseParams.a())) {
                buyIntentExtraParams.putString("accountId", purchaseParams.a());
            }
            if (purchaseParams.e()) {
                buyIntentExtraParams.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(purchaseParams.b)) {
                buyIntentExtraParams.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{purchaseParams.b})));
            }
            if (!TextUtils.isEmpty(purchaseParams.c())) {
                buyIntentExtraParams.putString("oldSkuPurchaseToken", purchaseParams.c());
            }
            if (!TextUtils.isEmpty(purchaseParams.b())) {
                buyIntentExtraParams.putString("developerId", purchaseParams.b());
            }
            // Pending purchases are requested only when both client flags are true.
            if (apiV9Supported.booleanValue() && enablePendingPurchases.booleanValue()) {
                buyIntentExtraParams.putBoolean("enablePendingPurchases", true);
            }
            if (!skuDetails.getSkuDetailsToken().isEmpty()) {
                buyIntentExtraParams.putString("skuDetailsToken", skuDetails.getSkuDetailsToken());
            }
            // A rewarded SKU carries its rewardToken, plus childDirected and underAgeOfConsent
            // when those client values are non-zero.
            if (rewardedSku) {
                buyIntentExtraParams.putString("rewardToken", skuDetails.parsedJson.optString("rewardToken"));
                if (clientImpl.f != 0) {
                    buyIntentExtraParams.putInt("childDirected", clientImpl.f);
                }
                if (clientImpl.g != 0) {
                    buyIntentExtraParams.putInt("underAgeOfConsent", clientImpl.g);
                }
            }
            // Chooses the buy-intent API level; for example, apiV9Supported false and e() false
            // gives 6, and apiV9Supported true gives 9 whatever e() returns.
            int buyIntentApiVersion = apiV9Supported.booleanValue() ? 9 : purchaseParams.e() ? 7 : 6;
            intentFuture = clientImpl.a(new ExtraParamsBuyIntentRequest(clientImpl, buyIntentApiVersion, sku, skuType, buyIntentExtraParams), 5000, null);
        } else if (subscriptionUpdate) {
            intentFuture = clientImpl.a(new SubscriptionUpdateBuyIntentRequest(clientImpl, purchaseParams, sku), 5000, null);
        } else {
            intentFuture = clientImpl.a(new BuyIntentRequest(clientImpl, sku, skuType), 5000, null);
        }
        try {
            // This waits at most 5000 ms for the buy bundle, on the UI thread because purchase()
            // posts here. A timeout or cancellation reports BillingResults.SERVICE_TIMEOUT through clientImpl.a, and any
            // other exception reports BillingResults.SERVICE_DISCONNECTED.
            Bundle result = (Bundle) intentFuture.get(5000, TimeUnit.MILLISECONDS);
            // Reads the response code and debug message from the returned bundle; zero is the only
            // value that goes on to launch the purchase screen.
            int responseCode = d.a.a.b.a_2.b(result, "BillingClient");
            String debugMessage = d.a.a.b.a_2.a(result, "BillingClient");
            if (responseCode != 0) {
                d.a.a.b.a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                BillingResult.Builder newBuilder = BillingResult.newBuilder();
                newBuilder.responseCode = responseCode;
                newBuilder.debugMessage = debugMessage;
                BillingResult billingResult = newBuilder.build();
                // The error goes to the client's purchases listener with a null list, so
                // onPurchasesUpdated handles it: code 1 gives an onCanceled event with empty data,
                // and most other codes give onFailure.
                clientImpl.d_5.b().onPurchasesUpdated(billingResult, null);
                return true;
            }
            // ProxyBillingActivity starts the pending buy intent and passes the client's result
            // receiver; this method does not wait for the purchase outcome.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", clientImpl.r);
            intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
            return true;
        } catch (TimeoutException | CancellationException e) {
            d.a.a.b.a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            clientImpl.a(BillingResults.SERVICE_TIMEOUT);
            return true;
        } catch (Exception e2) {
            d.a.a.b.a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            clientImpl.a(BillingResults.SERVICE_DISCONNECTED);
            return true;
        }
    }

    /**
     * Builds {"data": [{"name", "info", "transaction"}, ...]} from owned purchases and raises one
     * onRestored event; a null client or a nonzero code returns early and raises nothing.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billing_client == null || result.billingResult.responseCode != 0) {
            Log.w(TAG, "Billing client was null or result code (" + result.billingResult.responseCode
                    + ") was bad - quitting");
            return;
        }

        List<Purchase> purchases = result.purchaseList;
        List<Purchase> consumables = new ArrayList<Purchase>();
        List<JSONObject> list_purchases = new ArrayList<JSONObject>();

        JSONObject productList = new JSONObject();
        try {
            for (Purchase purchase : purchases) {
                // Purchases of SKUs missing from the config are skipped and neither consumed nor
                // reported.
                if (!sku_2_key.containsKey(purchase.b()))
                    continue;


                if (sku_2_consume.containsKey(purchase.b()) && sku_2_consume.get(purchase.b())) {
                    consumables.add(purchase);
                }

                String key = sku_2_key.get(purchase.b());
                // A purchase whose details have not been fetched yet, or whose details fail to
                // convert, is also skipped without being consumed.
                if (!key_2_skudetails.containsKey(key))
                    continue;


                JSONObject product = new JSONObject();
                if (!getProductJSON(key_2_skudetails.get(key), product))
                    continue;


                // Each reported purchase is consumed here, whatever its configured type, before
                // its entry is built; onConsumeResponse only logs the outcome.
                String token = purchase.a();
                ConsumeParams params = new ConsumeParams(null);
                params.purchaseToken = token;
                params.developerPayload = null;
                billing_client.a(params, this);

                JSONObject entry = new JSONObject();
                entry.put("name", key);
                entry.put("info", product);

                JSONObject transaction = new JSONObject();


                // A failure while filling the transaction still adds the entry, without its
                // "transaction" field.
                try {
                    transaction.put("purchase_data", purchase.a);
                    transaction.put("order_id", purchase.c.optString("orderId"));
                    transaction.put("signature", purchase.b);
                    String purchaseToken = purchase.a();
                    transaction.put("token", purchaseToken);
                    transaction.put("sku", purchase.b());
                    entry.put("transaction", transaction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                list_purchases.add(entry);
            }

            JSONArray array = new JSONArray(list_purchases);
            productList.put("data", array);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }

        Log.d(TAG, "Restore event_data: " + productList.toString());
        ralnevo.raiseRalneVoEvent(SDK_KEY, SDK_RESTORED_KEY, productList);
    }


    /**
     * Queries "inapp" details for every configured SKU, and the listener reports them as one
     * event; the return value is dropped by refresh's Runnable.
     */
    private boolean onRefresh() {
        if (billing_client == null || !service_connected) {
            return false;
        }

        final SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            public void onSkuDetailsResponse(
                    final BillingResult result, final List<SkuDetails> skuDetailsList) {
                String event_key;
                JSONObject event_data = new JSONObject();

                // Only this success branch reads skuDetailsList; the disconnected and empty-type
                // paths below pass null, so they must stay in the else branch.
                if (result.responseCode == 0) {
                    Log.d(TAG, "Query inventory was successful.");
                    event_key = SDK_PRODUCT_SUCCEED_KEY;

                    for (SkuDetails product : skuDetailsList) {
                        if (!sku_2_key.containsKey(product.getSku()))
                            continue;

                        String name = sku_2_key.get(product.getSku());
                        JSONObject jsonProduct = new JSONObject();
                        // Keeps the first details stored for a name, so a later refresh reports
                        // fresh data in the event but getProduct and onPurchase keep using the
                        // stored object.
                        if (!key_2_skudetails.containsKey(name)) {
                            key_2_skudetails.put(name, product);
                        }
                        if (getProductJSON(product, jsonProduct)) {
                            try {
                                event_data.put(name, jsonProduct);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    Log.e(TAG, "Failed to query products: " + result.responseCode);
                    event_key = SDK_PRODUCT_FAILURE_KEY;
                    try {
                        event_data.put("error", result.debugMessage);
                        event_data.put("error_code", result.responseCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, event_data);
                Log.d(TAG, "Initial products query finished");
            }
        };

        BillingClientImpl clientImpl = (BillingClientImpl) billing_client;

        if (!clientImpl.b()) {
            listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty("inapp")) {
            d.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
        } else {

                // The query gets a 30000 ms limit with SkuDetailsTimeout wrapping the same
                // listener; a copy of sku_products is passed so that later config changes don't
                // alter a running query.
                Future<?> future = clientImpl.a(new SkuDetailsQuery(clientImpl, "inapp", new ArrayList(sku_products), listener), 30000, new SkuDetailsTimeout(listener));
                // A null future means the request was not scheduled, and the listener gets the
                // client's current result from c().
                if (future == null) {
                    listener.onSkuDetailsResponse(clientImpl.c(), null);
                }
        }

        return false;
    }

    /**
     * Runs queryPurchases on the UI thread, where it can block for up to 5000 ms; the restored
     * event comes from onQueryPurchasesFinished.
     */
    private boolean onRestore() {
        if (billing_client == null || !service_connected) {
            return false;
        }

        queryPurchases();

        return true;
    }

    /**
     * Returns true at once, so callCommand reports success even when onPurchase later returns
     * false for an unknown name or a lost connection.
     */
    private boolean purchase(final String name) {
        ralnevo.getActivity().runOnUiThread(new Runnable()
        {
            @Override public void run() {
                onPurchase(name);
            }
        });
        return true;
    }

    /**
     * Posts onRefresh to the UI thread; the product result arrives only as an event.
     */
    private boolean refresh() {
        ralnevo.getActivity().runOnUiThread(new Runnable()
        {
            @Override public void run() {
                onRefresh();
            }
        });
        return true;
    }

    /**
     * Posts onRestore to the UI thread; the result arrives only as the onRestored event.
     */
    private boolean restore() {
        ralnevo.getActivity().runOnUiThread(new Runnable()
        {
            @Override public void run() {
                onRestore();
            }
        });
        return true;
    }

    /**
     * The listener sets service_connected and queries owned purchases only for code 0; other setup
     * codes leave service_connected unchanged.
     */
    private void startServiceConnection() {

        final BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.responseCode == 0) {
                    service_connected = true;
                    queryPurchases();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                service_connected = false;
            }
        };

        BillingClientImpl clientImpl = (BillingClientImpl) billing_client;
        // An already ready client skips binding and reports OK straight away, which also triggers
        // a purchase query.
        if (clientImpl.b()) {
            d.a.a.b.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(BillingResults.OK);
        } else {
            // The client's state field is checked here: the value 1 reports CLIENT_CONNECTING and
            // the value 3 reports SERVICE_DISCONNECTED, and neither rebinds.
            if (clientImpl.a == 1) {
                d.a.a.b.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.onBillingSetupFinished(BillingResults.CLIENT_CONNECTING);
            } else if (clientImpl.a == 3) {
                d.a.a.b.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.onBillingSetupFinished(BillingResults.SERVICE_DISCONNECTED);
            } else {
                // The state is set to 1 before binding, so a second call made during the bind
                // takes the CLIENT_CONNECTING branch.
                clientImpl.a = 1;
                BillingBroadcastManager broadcastManager = clientImpl.d_5;
                BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.receiver;
                Context context = broadcastManager.context;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.registered guards against registering the purchases-updated receiver more than
                // once.
                if (!receiver.registered) {
                    context.registerReceiver(BillingBroadcastManager.getReceiver(receiver.manager), intentFilter);
                    receiver.registered = true;
                }
                d.a.a.b.a_2.a("BillingClient", "Starting in-app billing setup.");
                // The connection object holds the listener, so on a successful bind the setup
                // result is delivered later through it rather than in this method.
                clientImpl.i = clientImpl.new BillingServiceConnection(listener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service that answers the bind intent is used, and only if it
                // belongs to com.android.vending and has a class name.
                List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ResolveInfo resolveInfo = queryIntentServices.get(0);
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = resolveInfo.serviceInfo.packageName;
                        String className = resolveInfo.serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // On a successful bind the method returns with the state still 1,
                            // waiting for the connection callback.
                            if (clientImpl.e.bindService(intent2, clientImpl.i, Context.BIND_AUTO_CREATE)) {
                                d.a.a.b.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            d.a.a.b.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            d.a.a.b.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every path that fails to bind resets the state to 0 so a later call can try
                // again, and reports BillingResults.BILLING_UNAVAILABLE.
                clientImpl.a = 0;
                d.a.a.b.a_2.a("BillingClient", "Billing service unavailable on device.");
                listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            }
        }
    }

    @Override
    public boolean callCommand(String command, JSONObject params, JSONObject params_out) {
        boolean retval = true;

        try {
            if (command.equals("init")) {
                retval = initWithConfig(params.getJSONObject("config"));
            } else if (command.equals("setDebug")) {
                // The flag is read but not stored; a missing or non-boolean "debug" still makes
                // the command return false.
                params.getBoolean("debug");
            } else if (command.equals("purchase")) {
                retval = purchase(params.getString("name"));
            } else if (command.equals("refreshProducts")) {
                retval = refresh();
            } else if (command.equals("restoreProducts")) {
                // call onRestore to process the restoration
                retval = restore();
            } else if (command.equals("getProduct")) {
                // Product fields are written into params_out for the host to read.
                retval = getProduct(params.getString("key"), params_out);
            } else if (command.equals("getVersion")) {
                params_out.put("version", getVersion());
            }
        } catch (JSONException e) {
            retval = false;
            e.printStackTrace();
        }

        return retval;
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    @Override
    public void init(Activity activity) {
        Log.d(TAG, "Starting billing service.");

        Activity context = ralnevo.getActivity();

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This object is passed as the client's purchases listener, and startServiceConnection
        // must follow because every flow checks service_connected.
        billing_client = new BillingClientImpl(context, 0, 0, true, this);
        startServiceConnection();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.responseCode == 0) {
            Log.d(TAG, "Consume success: " + purchaseToken);
        } else {
            Log.d(TAG, "Consume failure: " + result.responseCode);
        }
    }

    @Override
    public void onConncectionStatusChanged(boolean connected) {

    }

    @Override
    public void onDestroy() {
        billing_client.a();
        billing_client = null;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (null != purchase) {
                    Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

                    // Every successful purchase is consumed, whatever type sku_2_consume records
                    // for it, before its event is raised.
                    String token = purchase.a();
                    ConsumeParams params = new ConsumeParams(null);
                    params.purchaseToken = token;
                    params.developerPayload = null;
                    billing_client.a(params, this);

                    JSONObject event_data = new JSONObject();
                    JSONObject transaction = new JSONObject();
                    String event_key = SDK_SUCCESS_KEY;

                    // The "name" field is set only for configured SKUs; otherwise the event
                    // carries only the transaction.
                    if (sku_2_key.containsKey(purchase.b())) {
                        String key = sku_2_key.get(purchase.b());
                        try {
                            event_data.put("name", key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        transaction.put("purchase_data", purchase.a);
                        transaction.put("order_id", purchase.c.optString("orderId"));
                        transaction.put("signature", purchase.b);
                        String purchaseToken = purchase.a();
                        transaction.put("token", purchaseToken);
                        transaction.put("sku", purchase.b());
                        event_data.put("transaction", transaction);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, event_data);

                }
            }
        } else if (result.responseCode == 1) {
            // user canceled
            Log.d(TAG, "purchase cancelled");

            String event_key = SDK_CANCELED_KEY;
            JSONObject event_data = new JSONObject();

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Each configured purchase overwrites "name", so with several purchases the
                    // event names the last configured one.
                    if (sku_2_key.containsKey(purchase.b())) {
                        String key = sku_2_key.get(purchase.b());
                        try {
                            event_data.put("name", key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, event_data);
        } else if(result.responseCode == 7) {
            // item already owned
            Log.d(TAG, "Purchase already exist");
        } else {
            Log.d(TAG, "Purchase code: " + result.responseCode);

            String event_key = SDK_FAILURE_KEY;
            JSONObject event_data = new JSONObject();
            // error
            JSONObject error = new JSONObject();

            try {
                error.put("code", result.responseCode);
                error.put("message", result.debugMessage);
                event_data.put("error", error);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, event_data);
        }
    }

    /**
     * This blocks up to 5000 ms on the calling thread. It is reached from onBillingSetupFinished
     * and onRestore. A timeout maps to BillingResults.SERVICE_TIMEOUT and any other exception to BillingResults.INTERNAL_ERROR, and
     * onQueryPurchasesFinished then drops any nonzero result.
     */
    public void queryPurchases() {

        Purchase.PurchasesResult purchasesResult;
        BillingClientImpl clientImpl = (BillingClientImpl) billing_client;
            if (!clientImpl.b()) {
                purchasesResult = new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
            } else {
                String skuType = "inapp";
                if (TextUtils.isEmpty(skuType)) {
                    d.a.a.b.a_2.b("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new Purchase.PurchasesResult(BillingResults.EMPTY_SKU_TYPE, null);
                } else {
                    // The request's own limit and the get below both use 5000 ms.
                    Future future = clientImpl.a(new PurchasesQuery(clientImpl, "inapp"), 5000, null);
                    try {
                        purchasesResult = (Purchase.PurchasesResult) future.get(5000, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        purchasesResult = new Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null);
                    } catch (Exception e2) {
                        purchasesResult = new Purchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null);
                    }
                }
            }

        // A nonzero code is only logged here; the result is still passed on, and
        // onQueryPurchasesFinished returns without raising an event.
        int responseCode = purchasesResult.billingResult.responseCode;
        if (responseCode != 0) {
            Log.w(TAG, "QueryPurchases() got an error response code: " + responseCode);
        }
        onQueryPurchasesFinished(purchasesResult);
    }

    /**
     * Returned to the host under "version" by the getVersion command.
     */
    private String getVersion() {
        return "3";
    }
}
