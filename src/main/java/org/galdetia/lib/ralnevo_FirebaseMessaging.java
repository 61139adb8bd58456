/*
 * Exposes Firebase Cloud Messaging to the ralnevo plugin host, which finds it by the key returned
 * from getName and drives it through lifecycle hooks and string commands. On init it gathers the
 * launching intent's extras into a JSON object and logs it, while the other lifecycle hooks do
 * nothing. callCommand maps command names to a token lookup or a topic subscription change,
 * reading arguments from data and writing results into retData.
 */
package org.galdetia.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_FirebaseMessaging implements ralnevo_plugin {

    public String SDK_KEY = "firebase_messaging";

    private String getToken(){
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public void init(Activity activity) {

        Bundle intentExtras = activity.getIntent().getExtras();
        JSONObject extraParameters = new JSONObject();

        // getExtras can be null when the activity was launched without extras, so the loop only
        // runs when some were passed, and each value that JSONObject refuses is skipped on its
        // own.
        if (intentExtras != null) {
            for (String key : intentExtras.keySet()) {
                try {
                    extraParameters.put(key, intentExtras.get(key));
                } catch(JSONException ex){}
            }
        }

        Log.d("cocos2d", "URL HASH: " +  extraParameters.toString());
    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onConncectionStatusChanged(boolean connected) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean callCommand(String cmd, JSONObject data, JSONObject retData) {

        // Unknown command names fall through every branch and still return true; only a
        // JSONException, such as a missing "topic" argument, turns the result to false.
        Boolean result = true;
        try{
            if(cmd.equals("getToken")){
                retData.put("value",getToken());

            }else if (cmd.equals("subscribeToTopic")) {
                String topic = data.getString("topic");
                FirebaseMessaging.getInstance().subscribeToTopic(topic);

            }else if (cmd.equals("usubscribeFromTopic")){
                String topic = data.getString("topic");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        }catch (JSONException ex){
            ex.printStackTrace();
            result = false;
        }

        return result;
    }
}
