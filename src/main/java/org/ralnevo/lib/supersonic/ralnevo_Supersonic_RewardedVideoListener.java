package org.ralnevo.lib.supersonic;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Bridges IronSource rewarded-video callbacks into ralnevo events, each tagged with the
 * listenerId given at construction so the receiver can tell listeners apart.
 */
public class ralnevo_Supersonic_RewardedVideoListener implements RewardedVideoListener {

    /**
     * Overwritten by every callback before raising its event, so it only holds the key of the most
     * recently raised event.
     */
    public String eventKey;
    public String listenerId;

    public ralnevo_Supersonic_RewardedVideoListener(String id){
        this.listenerId = id;
    }

    /**
     * Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_OPENED_KEY;
        // Events without extra data still send an empty JSON object rather than null.
        JSONObject result = new JSONObject();
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /*
     * Invoked when the RewardedVideo ad view is closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_CLOSED_KEY;
        JSONObject result = new JSONObject();
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /**
     * Invoked when there is a change in the ad availability status.
     *
     * @param available whether rewarded videos are available
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_AVAILABILITY_CHANGED_KEY;
        JSONObject result = new JSONObject();
        try{
            // Carried as the "flag" field; the event is raised whether or not this put succeeds.
            result.put("flag",available);
        }catch(JSONException ex){
            Log.e("cocos2d-x","[ralnevo_supersonic] Failed parsing JSON in onVideoAvailabilityChanged.  Error: "+ex.getMessage());
            ex.printStackTrace();
        }
        // Raised even after a JSONException, in which case the payload may be missing the flag.
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /*
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_STARTED_KEY;
        JSONObject result = new JSONObject();
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /*
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_ENDED_KEY;
        JSONObject result = new JSONObject();
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /*
     * Invoked when the user completed the video and should be rewarded.
     *
     * @param placement - the Placement the user completed a video from.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_REWARDED_KEY;
        JSONObject result = new JSONObject();
        // The placement is dereferenced without a null check, so a null placement throws here
        // before any event is raised.
        String placementName = placement.getPlacementName();
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();
        try {
            // A put that throws stops the remaining puts, so the payload can be partial; the event
            // still goes out.
            result.put("reward_name",rewardName);
            result.put("reward_amount",rewardAmount);
            result.put("placement_name",placementName);
        }catch(JSONException ex){
            Log.e("cocos2d-x","[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoAdRewarded.  Error: "+ex.getMessage());
            ex.printStackTrace();
        }
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /**
     * Invoked when RewardedVideo ad failed to show
     * @param error SDK error object
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_SHOW_FAILED_KEY;
        JSONObject result = new JSONObject();
        try {
            // Only the error message is forwarded; the error object is dereferenced without a null
            // check.
            result.put("error",error.getErrorMessage());
        }catch(JSONException ex){
            Log.e("cocos2d-x","[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoShowFail.  Error: "+ex.getMessage());
            ex.printStackTrace();
        }
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }

    /**
     * Invoked when the end user clicked on the RewardedVideo ad
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        eventKey = ralnevo_Supersonic.SDK_REWARDED_VIDEO_AD_CLICKED_KEY;
        JSONObject result = new JSONObject();
        // Same payload shape as the rewarded event, so a receiver can read both with one parser.
        String placementName = placement.getPlacementName();
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();
        try {
            result.put("reward_name",rewardName);
            result.put("reward_amount",rewardAmount);
            result.put("placement_name",placementName);
        }catch(JSONException ex){
            Log.e("cocos2d-x","[ralnevo_supersonic] Failed parsing JSON in onRewardedVideoAdClicked.  Error: "+ex.getMessage());
            ex.printStackTrace();
        }
        ralnevo.raiseRalneVoEvent(this.listenerId,eventKey,result);
    }
}
