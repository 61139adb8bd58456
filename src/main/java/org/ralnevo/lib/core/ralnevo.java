/*
 * Holds the game's activity and event listener in static fields, along with a name-keyed registry
 * of plugins that init rebuilds from the array below. A game command is looked up by plugin name
 * and handed on with its params and an out object that the plugin fills. Lifecycle, connection,
 * back-press and activity-result calls go to every plugin in creation order. Plugins send events
 * back through raiseRalneVoEvent, which reaches the listener given to init. init must run first:
 * before it, getActivity returns null, callCommand finds no plugin and events are dropped.
 */
package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.galdetia.lib.ralnevo_FirebaseMessaging;
import org.galdetia.lib.ralnevo_InAppBilling;
import org.json.JSONObject;
import org.ralnevo.lib.supersonic.ralnevo_Supersonic;
import org.ralnevo.lib.zendesk.ralnevo_Zendesk;

/**
 * The core the game's activity starts: it keeps the activity, owns the plugins, routes the game's
 * commands to them, forwards the activity's lifecycle and hands their events back to the game.
 */
public final class ralnevo {

    public static final String TAG = "ralnevo";

    /**
     * Shared by every static method; each init call overwrites both, so the last call wins.
     */
    private static Activity activity;
    private static ralnevo_listener listener;
    /**
     * Insertion order is kept, so each fan-out below visits plugins in the order of the array in
     * init.
     */
    private static final Map<String, ralnevo_plugin> plugins = new LinkedHashMap<String, ralnevo_plugin>();

    private ralnevo() {
    }

    public static void init(Activity gameActivity, ralnevo_listener gameListener) {
        activity = gameActivity;
        listener = gameListener;
        // Dropping the old plugins lets init run again, as each test does, without earlier
        // instances still receiving lifecycle calls.
        plugins.clear();

        ralnevo_plugin[] created = {
                new ralnevo_InAppBilling(),
                new ralnevo_FirebaseMessaging(),
                new ralnevo_Zendesk(),
                new ralnevo_Supersonic()
        };
        // Each plugin is registered under its own getName() before its init runs; if two plugins
        // shared a name, the later would replace the earlier in the map after both were
        // initialised.
        for (ralnevo_plugin plugin : created) {
            plugins.put(plugin.getName(), plugin);
            plugin.init(activity);
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static boolean callCommand(String plugin, String command, JSONObject params, JSONObject out) {
        ralnevo_plugin target = plugins.get(plugin);
        // An unknown name is logged and answered with false, the same answer a plugin gives for a
        // failed command, so the result alone can't tell the two apart.
        if (target == null) {
            Log.w(TAG, "No plugin registered as " + plugin);
            return false;
        }
        return target.callCommand(command, params, out);
    }

    public static void raiseRalneVoEvent(String sdk, String event, JSONObject data) {
        // Events raised before init, or with a null listener, are dropped without error.
        if (listener != null) {
            listener.onRalneVoEvent(sdk, event, data);
        }
    }

    public static void onPause() {
        // Each fan-out runs on the caller's thread in registry order; a plugin that throws stops
        // the ones after it.
        plugins.values().forEach(ralnevo_plugin::onPause);
    }

    public static void onResume() {
        plugins.values().forEach(ralnevo_plugin::onResume);
    }

    public static void onStop() {
        plugins.values().forEach(ralnevo_plugin::onStop);
    }

    public static void onStart() {
        plugins.values().forEach(ralnevo_plugin::onStart);
    }

    public static void onDestroy() {
        plugins.values().forEach(ralnevo_plugin::onDestroy);
    }

    public static void onConncectionStatusChanged(boolean connected) {
        plugins.values().forEach(plugin -> plugin.onConncectionStatusChanged(connected));
    }

    /**
     * The non-short-circuit |= calls every plugin even after one has handled the press, and the
     * result is true if any returned true; for example, false, true, false, false gives true.
     */
    public static boolean onBackPressed() {
        boolean handled = false;
        for (ralnevo_plugin plugin : plugins.values()) {
            handled |= plugin.onBackPressed();
        }
        return handled;
    }

    /**
     * Same rule as onBackPressed: every plugin sees each result, and the answer is the OR of
     * theirs.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ralnevo_plugin plugin : plugins.values()) {
            handled |= plugin.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
