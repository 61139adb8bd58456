/*
 * Starts IronSource with the app key from the game's config and shows rewarded videos by
 * placement. Each command is answered with true unless its JSON params lack a needed field. The
 * rewarded-video listener is installed with this plugin's key before IronSource starts, and a
 * video's outcome reaches the game as events, not as the command's answer. The activity passed to
 * init is not used; IronSource gets the activity the core holds.
 */
package org.ralnevo.lib.supersonic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

/**
 * Plugin registered as "supersonic" that starts IronSource and shows rewarded videos; its events
 * are raised by ralnevo_Supersonic_RewardedVideoListener, and every lifecycle hook is a no-op.
 */
public class ralnevo_Supersonic implements ralnevo_plugin {

    public static final String SDK_KEY = "supersonic";
    /**
     * Names of the rewarded-video events the game sees; in SupersonicTest a full play arrives as
     * opened, started, ended, rewarded, closed.
     */
    public static final String SDK_REWARDED_VIDEO_AD_OPENED_KEY = "onRewardedVideoAdOpened";
    public static final String SDK_REWARDED_VIDEO_AD_CLOSED_KEY = "onRewardedVideoAdClosed";
    public static final String SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY = "onRewardedVideoAvailabilityChanged";
    public static final String SDK_REWARDED_VIDEO_AD_STARTED_KEY = "onRewardedVideoAdStarted";
    public static final String SDK_REWARDED_VIDEO_AD_ENDED_KEY = "onRewardedVideoAdEnded";
    public static final String SDK_REWARDED_VIDEO_AD_REWARDED_KEY = "onRewardedVideoAdRewarded";
    public static final String SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY = "onRewardedVideoAdShowFailed";
    public static final String SDK_REWARDED_VIDEO_AD_CLICKED_KEY = "onRewardedVideoAdClicked";

    @Override
    public void init(Activity activity) {
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    @Override
    public boolean callCommand(String cmd, JSONObject data, JSONObject retData) {
        try {
            if (cmd.equals("init")) {
                // The app key is read first, so a config without appkey fails before any listener
                // is set or IronSource is touched, and no events follow a failed init.
                String appKey = data.getJSONObject("config").getString("appkey");
                // Set before IronSource.init so the availability event raised while starting
                // already reaches the game, as the tests' first recorded event shows.
                IronSource.setRewardedVideoListener(new ralnevo_Supersonic_RewardedVideoListener(SDK_KEY));
                IronSource.init(ralnevo.getActivity(), appKey);
            } else if (cmd.equals("showRewardedVideo")) {
                // An unknown placement still answers true; the failure reaches the game as
                // onRewardedVideoAdShowFailed.
                IronSource.showRewardedVideo(data.getString("placement"));
            }
        } catch (JSONException ex) {
            Log.e("cocos2d-x", "[ralnevo_supersonic] Failed parsing JSON in " + cmd + ".  Error: " + ex.getMessage());
            return false;
        }
        // Any other command name falls through to true without doing anything.
        return true;
    }

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onStop() {}

    @Override
    public void onStart() {}

    @Override
    public void onDestroy() {}

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the core's OR over all plugins to the others.
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onConncectionStatusChanged(boolean connected) {}
}
