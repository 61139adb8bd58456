/*
 * Checks the core's routing on one activity: init stores the activity, commands reach the named
 * plugin, and an unknown name fails. It also checks that the back-press and activity-result
 * fan-outs combine the plugins' answers and that a plugin's events reach the listener given to
 * init.
 */
package org.ralnevo.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RalnevoTest {

    @Test
    public void commandsReachTheNamedPluginAndEventsReachTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener listener = new RecordingListener();
        ralnevo.init(activity, listener);
        assertEquals(activity, ralnevo.getActivity());

        JSONObject out = new JSONObject();
        assertTrue(ralnevo.callCommand("iap", "getVersion", new JSONObject(), out));
        assertEquals("3", out.getString("version"));
        assertFalse(ralnevo.callCommand("nosuchplugin", "getVersion", new JSONObject(), new JSONObject()));

        // One of the registered plugins claims request code 1, so the OR over all plugins is true;
        // no plugin claims the back press.
        assertTrue(ralnevo.onActivityResult(1, Activity.RESULT_OK, null));
        assertFalse(ralnevo.onBackPressed());

        listener.clear();
        assertTrue(ralnevo.callCommand("supersonic", "init",
                new JSONObject("{\"config\":{\"appkey\":\"key\"}}"), new JSONObject()));
        // The event is read without waiting, so the availability event is raised during the init
        // command itself.
        assertEquals("supersonic", listener.events.get(0)[0]);
        assertEquals("onRewardedVideoAvailabilityChanged", listener.events.get(0)[1]);
    }
}
