/*
 * Wires the Zendesk support SDK into the ralnevo plugin host through two commands. The "init"
 * command passes its "config" object to configure, which stores the category ids and a map from
 * tag to field id, then initialises Zendesk with an anonymous identity and starts Support. The
 * "show" command passes "metadata" to showHelpCenter, which turns matching metadata entries into
 * ticket custom fields and opens the help center limited to the stored categories. configure must
 * succeed before show, since showHelpCenter reads the customData and categoryIds it sets.
 */
package org.ralnevo.lib.zendesk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import k.b.RequestConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.request.StateRequestTicketForm;

public class ralnevo_Zendesk implements ralnevo_plugin {

    public List<Long> categoryIds;
    public JSONObject customData;

    @Override
    public void init(Activity activity) {
    }

    @Override
    public String getName() {
        return "zendesk";
    }

    public final boolean configure(JSONObject configData){
        try{

            String appId = configData.getString("appid");
            String clientId = configData.getString("clientid");
            String zendeskUrl = configData.getString("url");

            // The list is replaced before the categories are parsed, so if a later key such as
            // "custom_data" is missing, the old ids are already gone and configure returns false.
            categoryIds = new ArrayList<Long>();

            JSONArray categories = configData.getJSONArray("categories");
            for (int i = 0; i < categories.length(); ++i) {
                long categoryId = categories.getLong(i);
                categoryIds.add(categoryId);
            }

            customData = configData.getJSONObject("custom_data");

            Zendesk.INSTANCE.init(ralnevo.getActivity(),zendeskUrl,appId,clientId);

            AnonymousIdentity identity = new AnonymousIdentity();
            Zendesk.INSTANCE.setIdentity(identity);
            d.i.b.a_2.d_5 = true;

            Support.INSTANCE.init(Zendesk.INSTANCE);

        }catch(JSONException ex){
            Log.e("zendesk","Error parsing configuration data. Error: "+ex.toString());
            return false;
        }
        return true;
    }

    public final void showHelpCenter(JSONObject metadata){

        List<CustomField> customFields = new ArrayList<>();

        try{
            // Metadata keys found in custom_data become ticket custom fields
            JSONArray tags = metadata.names();
            // names() returns null for an empty object, hence the null check. Example: metadata
            // {"level":"7"} with custom_data {"level":42} yields CustomField(42, "7"); tags absent
            // from custom_data are ignored.
            for (int i = 0; tags != null && i < tags.length(); ++i) {
                String tag = tags.getString(i);
                if(customData.has(tag)){
                    String data = metadata.getString(tag);
                    long dataId = customData.getLong(tag);
                    customFields.add(new CustomField(dataId, data));
                }
            }

        }catch(JSONException ex){
            // A JSON error stops collection at that tag, but the help center still opens with the
            // fields gathered so far.
            Log.e("zendesk","Error fill metadata. Error: "+ex.toString());
        }

        RequestConfig ticketFormConfig = RequestActivity.builder()
                .withTicketForm(new StateRequestTicketForm(customFields))
                .config();

        HelpCenterActivity.builder()
                .withCategoryIds(categoryIds)
                .show(ralnevo.getActivity(), ticketFormConfig);
    }

    @Override
    public boolean callCommand(String cmd, JSONObject configData, JSONObject outputData) {

        try {
            // "init" returns configure's own success flag; "show" and any unrecognised command
            // return true unless reading the nested object throws.
            if(cmd.equals("init")){
                return this.configure(configData.getJSONObject("config"));
            }else if(cmd.equals("show")){
                this.showHelpCenter(configData.getJSONObject("metadata"));
            }
        } catch (JSONException e) {
            Log.e("zendesk","JSON error has occured");
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onStart() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onConncectionStatusChanged(boolean connected) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        return false;
    }
}
