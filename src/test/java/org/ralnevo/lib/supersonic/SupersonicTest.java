/*
 * Tests the rewarded-video plugin through the core with an IronSource placement that pays 25
 * coins. setUp checks that init fails without an app key and succeeds with one, and that the first
 * event reports availability with flag true. It then clears the events so each test sees only its
 * own. The tests read events straight after each command, so every event they check is raised
 * during the call.
 */
package org.ralnevo.lib.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.RecordingListener;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupersonicTest {

    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() throws Exception {
        IronSource.addPlacement(new Placement("level_end", "coins", 25));
        ralnevo.init(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        // The failing init raises no event, so the first recorded event belongs to the init with a
        // key.
        assertFalse(ralnevo.callCommand("supersonic", "init", new JSONObject("{\"config\":{}}"), new JSONObject()));
        assertTrue(ralnevo.callCommand("supersonic", "init",
                new JSONObject("{\"config\":{\"appkey\":\"key\"}}"), new JSONObject()));
        assertTrue(listener.data.get(0).getBoolean("flag"));
        listener.clear();
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        // Also asserts that every recorded event came from the supersonic plugin.
        for (String[] event : listener.events) {
            assertEquals("supersonic", event[0]);
            names.add(event[1]);
        }
        return names;
    }

    @Test
    public void showRewardedVideoPlaysThroughAndRewards() throws Exception {
        assertTrue(ralnevo.callCommand("supersonic", "showRewardedVideo",
                new JSONObject("{\"placement\":\"level_end\"}"), new JSONObject()));
        assertEquals(List.of("onRewardedVideoAdOpened", "onRewardedVideoAdStarted", "onRewardedVideoAdEnded",
                "onRewardedVideoAdRewarded", "onRewardedVideoAdClosed"), eventNames());
        // Index 3 is the rewarded event, and its fields come from the placement: coins, 25 and
        // level_end.
        JSONObject reward = listener.data.get(3);
        assertEquals("coins", reward.getString("reward_name"));
        assertEquals(25, reward.getInt("reward_amount"));
        assertEquals("level_end", reward.getString("placement_name"));
    }

    @Test
    public void showingAnUnknownPlacementFails() throws Exception {
        assertTrue(ralnevo.callCommand("supersonic", "showRewardedVideo",
                new JSONObject("{\"placement\":\"nowhere\"}"), new JSONObject()));
        // The command still answers true; the failure shows up only as a single event whose error
        // names the placement.
        assertEquals(List.of("onRewardedVideoAdShowFailed"), eventNames());
        assertTrue(listener.data.get(0).getString("error").contains("nowhere"));
        // A missing placement field is a JSON error, so the command answers false.
        assertFalse(ralnevo.callCommand("supersonic", "showRewardedVideo", new JSONObject(), new JSONObject()));
    }
}
