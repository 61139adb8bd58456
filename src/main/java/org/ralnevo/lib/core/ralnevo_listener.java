package org.ralnevo.lib.core;

import org.json.JSONObject;

/**
 * How the game receives the events that plugins raise.
 */
public interface ralnevo_listener {

    /**
     * sdk is the raising plugin's registered name and event is its callback name.
     */
    void onRalneVoEvent(String sdk, String event, JSONObject data);
}
