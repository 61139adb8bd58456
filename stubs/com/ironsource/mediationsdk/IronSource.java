// Stand-in for the IronSource ad SDK: no ad network is reached. Placements are set up by the
// caller (addPlacement); showing one plays it through at once, as a watched-to-the-end video.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IronSource {

    private static final Map<String, Placement> placements = new LinkedHashMap<>();
    private static RewardedVideoListener listener;
    private static String appKey;

    private IronSource() {
    }

    public static void addPlacement(Placement placement) {
        placements.put(placement.getPlacementName(), placement);
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void init(Activity activity, String key) {
        appKey = key;
        if (listener != null) {
            // Availability here means only that placements were added, not that an ad has loaded.
            listener.onRewardedVideoAvailabilityChanged(!placements.isEmpty());
        }
    }

    public static void showRewardedVideo(String placementName) {
        if (listener == null) {
            return;
        }
        Placement placement = placements.get(placementName);
        if (appKey == null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(
                    IronSourceError.ERROR_CODE_NOT_INITIALIZED, "showRewardedVideo called before init"));
        } else if (placement == null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(
                    IronSourceError.ERROR_CODE_NO_PLACEMENT, "placement " + placementName + " is not set up"));
        } else {
            // Real IronSource fires these as a fetched ad plays; this stub shows nothing and calls
            // all five at once.
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        }
    }
}
