package org.ralnevo.lib.core;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A plugin the core creates, registers under getName() and hands the game's activity and
 * lifecycle to.
 */
public interface ralnevo_plugin {

    void init(Activity activity);

    /**
     * Must differ between plugins, because the core's map keeps only one plugin per name.
     */
    String getName();

    /**
     * Returns whether the command succeeded. Any answer goes into out.
     */
    boolean callCommand(String cmd, JSONObject params, JSONObject out);

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onDestroy();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onConncectionStatusChanged(boolean connected);
}
