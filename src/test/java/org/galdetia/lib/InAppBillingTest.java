/*
 * Exercises the billing plugin through the core against a PlayStore registered on the device; each
 * test sets up and inspects its catalogue, paying flag and owned items. The helpers keep the order
 * the plugin needs: the store before the core starts, init with the item config, a refresh before
 * a purchase, and the billing activity built by the test before the purchase's event arrives.
 * Results come back as events, so each helper waits for the one it expects and then clears the
 * listener for the next step. The tests cover bad config, a missing store, product details,
 * canceled, paid and premature purchases, restoring and disconnecting.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.RecordingListener;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

    /**
     * Maps the game's item names to store SKUs, with a type for each; a consumable is used up
     * after purchase, as paidPurchaseSucceedsAndIsConsumed shows.
     */
    private static final String CONFIG = "{config:{items:{gems:{id:'sku.gems',type:'consumable'},"
            + "noads:{id:'sku.noads',type:'non_consumable'}}}}";

    private final RecordingListener events = new RecordingListener();
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private boolean iap(String command, String params, JSONObject out) throws Exception {
        return ralnevo.callCommand("iap", command, new JSONObject(params), out);
    }

    /** A device with the store and its catalogue, the core started and the plugin configured and connected. */
    private PlayStore connected() throws Exception {
        // Installed before the core starts so the plugin's connection finds the service.
        PlayStore store = PlayStoreDevice.install(activity);
        store.add("sku.gems", "inapp", "Gems", "A bag of gems", "$1.99", 1990000, "USD");
        // Prices are in micros with their own display text: 4990000 is 4.99 in EUR, shown as "4,99
        // €".
        store.add("sku.noads", "inapp", "No ads", "Removes the ads", "4,99 €", 4990000, "EUR");
        ralnevo.init(activity, events);
        iap("init", CONFIG, new JSONObject());
        // A restore runs once the plugin is connected, as connectsAndRestoresNothing shows, so
        // onRestored marks the end of connecting; clearing it keeps later waits from matching it.
        events.await("iap", "onRestored");
        events.clear();
        return store;
    }

    private JSONObject refreshed() throws Exception {
        iap("refreshProducts", "{}", new JSONObject());
        JSONObject products = events.await("iap", "onProductRequestSuccess");
        events.clear();
        return products;
    }

    private JSONObject buy(String name, String event) throws Exception {
        iap("purchase", "{name:'" + name + "'}", new JSONObject());
        // The purchase asks for ProxyBillingActivity, which Robolectric only records; the test
        // builds it, and only then does the result event arrive.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, intent).setup();
        JSONObject data = events.await("iap", event);
        events.clear();
        return data;
    }

    private JSONArray restored() throws Exception {
        iap("restoreProducts", "{}", new JSONObject());
        JSONArray data = events.await("iap", "onRestored").getJSONArray("data");
        events.clear();
        return data;
    }

    @Test
    public void commands() throws Exception {
        ralnevo.init(activity, events);
        assertTrue(iap("init", CONFIG, new JSONObject()));
        // An empty config, or an item without a type, is answered with false.
        assertFalse(iap("init", "{config:{}}", new JSONObject()));
        assertFalse(iap("init", "{config:{items:{gems:{id:'sku.gems'}}}}", new JSONObject()));
        JSONObject out = new JSONObject();
        assertTrue(iap("getVersion", "{}", out));
        // getVersion answers in the out object, not as an event.
        assertEquals("3", out.getString("version"));
        assertTrue(iap("setDebug", "{debug:true}", new JSONObject()));
        assertFalse(iap("setDebug", "{}", new JSONObject()));
    }

    @Test
    public void connectsAndRestoresNothing() throws Exception {
        PlayStoreDevice.install(activity);
        ralnevo.init(activity, events);
        assertEquals(0, events.await("iap", "onRestored").getJSONArray("data").length());
    }

    @Test
    public void withoutStoreStaysUnconnected() throws Exception {
        ralnevo.init(activity, events);
        iap("init", CONFIG, new JSONObject());
        iap("refreshProducts", "{}", new JSONObject());
        iap("purchase", "{name:'gems'}", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.events.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refreshesProducts() throws Exception {
        connected();
        JSONObject products = refreshed();
        assertEquals("No ads", products.getJSONObject("noads").getString("title"));
        JSONObject gems = products.getJSONObject("gems");
        assertEquals("Gems", gems.getString("title"));
        assertEquals("$1.99", gems.getString("price_locale"));
        // The micros price 1990000 divided by 1,000,000 gives 1.99, while price_locale keeps the
        // store's own text.
        assertEquals(1.99, gems.getDouble("price"), 0);
        assertEquals("A bag of gems", gems.getString("description"));
        assertEquals("USD", gems.getString("currency"));
        JSONObject out = new JSONObject();
        assertTrue(iap("getProduct", "{key:'gems'}", out));
        // getProduct answers from the details the refresh stored, identical to the event's entry
        // for the same name.
        assertEquals(gems.toString(), out.toString());
    }

    @Test
    public void unpaidPurchaseIsCanceled() throws Exception {
        PlayStore store = connected();
        refreshed();
        // The store is not paying, so the flow ends in onCanceled and nothing is owned.
        buy("gems", "onCanceled");
        assertFalse(store.owns("sku.gems"));
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumed() throws Exception {
        PlayStore store = connected();
        refreshed();
        store.setPaying(true);
        JSONObject data = buy("gems", "onSuccess");
        assertEquals("gems", data.getString("name"));
        JSONObject transaction = data.getJSONObject("transaction");
        assertEquals("sku.gems", transaction.getString("sku"));
        // purchase_data holds the store's purchase JSON as a string, and the token and order id in
        // the transaction match the values inside it.
        JSONObject purchase = new JSONObject(transaction.getString("purchase_data"));
        assertEquals(purchase.getString("purchaseToken"), transaction.getString("token"));
        assertEquals(purchase.getString("orderId"), transaction.getString("order_id"));
        // A consumable is consumed after success, so it is neither restored nor still owned.
        assertEquals(0, restored().length());
        assertFalse(store.owns("sku.gems"));
    }

    @Test
    public void purchaseBeforeRefreshFails() throws Exception {
        connected();
        // With no refresh the plugin holds no details for gems, so the failure event carries code
        // 5 and the null-SKU message.
        iap("purchase", "{name:'gems'}", new JSONObject());
        JSONObject error = events.await("iap", "onFailure").getJSONObject("error");
        assertEquals(5, error.getInt("code"));
        assertEquals("SKU can't be null.", error.getString("message"));
    }

    @Test
    public void restoresOwnedPurchases() throws Exception {
        PlayStore store = connected();
        refreshed();
        // While not paying, the store answers a direct buy with null, and there is nothing to
        // restore.
        assertNull(store.buy("sku.noads"));
        assertEquals(0, restored().length());
        store.setPaying(true);
        String token = new JSONObject(store.buy("sku.noads")).getString("purchaseToken");
        JSONObject entry = restored().getJSONObject(0);
        assertEquals("noads", entry.getString("name"));
        assertEquals("No ads", entry.getJSONObject("info").getString("title"));
        assertEquals(token, entry.getJSONObject("transaction").getString("token"));
        // After one restore the store no longer owns noads, so a second restore lists nothing.
        assertEquals(0, restored().length());
        assertFalse(store.owns("sku.noads"));
    }

    @Test
    public void destroyEndsConnection() throws Exception {
        connected();
        ralnevo.onDestroy();
        // onDestroy unbinds the billing client's service connection, which is the first one
        // recorded as unbound.
        assertTrue(shadowOf(activity.getApplication()).getUnboundServiceConnections().get(0)
                instanceof BillingClientImpl.BillingServiceConnection);
    }
}
