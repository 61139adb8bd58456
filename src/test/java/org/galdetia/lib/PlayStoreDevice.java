/*
 * Registers a PlayStore object as the billing service on the Robolectric device, so a bind to the
 * billing intent reaches it, and returns the object for the test to fill and control.
 */
package org.galdetia.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;

import com.android.vending.billing.PlayStore;

import org.robolectric.shadows.ShadowPackageManager;

/** Installs the stand-in Play Store billing service on the Robolectric device; call before ralnevo.init. */
public final class PlayStoreDevice {
    private PlayStoreDevice() {
    }

    public static PlayStore install(Activity activity) throws Exception {
        PlayStore store = new PlayStore(activity);
        ComponentName component = new ComponentName("com.android.vending", PlayStore.class.getName());
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addServiceIfNotPresent(component);
        // The intent filter lets the billing client's BIND intent resolve to this component.
        pm.addIntentFilterForService(component, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // A bind to the component then hands the store object to the caller as the service's
        // binder.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(component, store);
        return store;
    }
}
