package org.ralnevo.lib.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The game's side in tests: keeps every event, and waits for one while the main looper runs. */
public class RecordingListener implements ralnevo_listener {

    /**
     * These lists run in parallel: events.get(i) names the event whose data is data.get(i).
     */
    public final List<String[]> events = new ArrayList<>();
    public final List<JSONObject> data = new ArrayList<>();

    /**
     * Synchronized because plugins may call from background threads while await reads.
     */
    @Override
    public synchronized void onRalneVoEvent(String sdk, String event, JSONObject eventData) {
        events.add(new String[]{sdk, event});
        data.add(eventData);
    }

    /** The data of the first event of that sdk and name, waiting up to five seconds for it. */
    public JSONObject await(String sdk, String event) throws InterruptedException {
        // Five hundred rounds of 10 ms make the five seconds. Each round first runs the main
        // looper so posted events fire.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (this) {
                for (int e = 0; e < events.size(); e++) {
                    if (events.get(e)[0].equals(sdk) && events.get(e)[1].equals(event)) {
                        // Returns the earliest match. Callers clear between waits so an older
                        // event is not found again.
                        return data.get(e);
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + sdk + " " + event);
    }

    public synchronized void clear() {
        events.clear();
        data.clear();
    }
}
