/*
 * Plays the game's side of a whole session on a Robolectric device, printing each command's answer
 * and out object, each event the core raises and each started activity. Before the core starts, it
 * sets up what the plugins need: a launch intent with extras, a billing service with two products,
 * and an ad placement. Commands then go to each plugin in turn, and where a plugin asks for an
 * activity, the test starts it itself. After every step, idle runs the main looper so answers from
 * background threads are printed in order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayStore;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;

import org.galdetia.lib.PlayStoreDevice;
import org.galdetia.lib.fcm.MyFirebaseMessagingService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zendesk.commonui.InputBox;

/**
 * The game's part, on a Robolectric device: starts the core, sends each plugin's commands and
 * prints what they answer and every event. Run with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private Activity game;

    @Test
    public void play() throws Exception {
        // Sends Robolectric's log output to the console so the plugins' Log lines appear among the
        // printed calls and events.
        ShadowLog.stream = System.out;
        // These extras are what the messaging plugin logs as JSON when the core starts.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("campaign", "winter_sale").putExtra("level", 12);
        game = Robolectric.buildActivity(Activity.class, launch).setup().get();

        // Registered before ralnevo.init because the billing plugin connects while the core
        // starts.
        PlayStore store = PlayStoreDevice.install(game);
        // Prices are given in micros: 1990000 is 1.99, the price the plugin reports for the gems.
        store.add("com.game.gems", "inapp", "Gems", "A bag of 100 gems", "$1.99", 1990000, "USD");
        store.add("com.game.noads", "inapp", "No ads", "Removes the ads", "$4.99", 4990000, "USD");
        // Without this placement showRewardedVideo would end in onRewardedVideoAdShowFailed; with
        // it, the reward event carries coins and 50.
        IronSource.addPlacement(new Placement("level_end", "coins", 50));

        ralnevo.init(game, (sdk, event, data) -> System.out.println("EVENT " + sdk + " " + event + " " + data));
        idle();

        send("iap", "init", "{config:{items:{gems:{id:'com.game.gems',type:'consumable'},"
                + "noads:{id:'com.game.noads',type:'non_consumable'}}}}");
        send("iap", "refreshProducts", "{}");
        send("iap", "getProduct", "{key:'gems'}");
        // The store is not set paying, so this purchase ends in onCanceled once the billing
        // activity runs.
        send("iap", "purchase", "{name:'gems'}");
        // The purchase only records a request for ProxyBillingActivity; nothing more happens until
        // the test builds that activity.
        startRequestedActivity(ProxyBillingActivity.class);
        send("iap", "restoreProducts", "{}");

        send("firebase_messaging", "getToken", "{}");
        send("firebase_messaging", "subscribeToTopic", "{topic:'news'}");
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/news")
                .putExtra("reward", "gems").putExtra("gcm.notification.body", "Your daily gift is waiting");
        // Delivers the push straight to the service, which logs the sender, the remaining extras
        // as the data payload, and the notification body.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        send("zendesk", "init", "{config:{appid:'app-id',clientid:'client-id',url:'https://help.example.com',"
                + "categories:[360001],custom_data:{player_id:81001}}}");
        send("zendesk", "show", "{metadata:{player_id:'p-42',device:'phone'}}");
        // The Zendesk show command asks for the help center activity, whose content view's first
        // child is the input box.
        Activity helpCenter = startRequestedActivity(Activity.class);
        InputBox box = (InputBox) ((ViewGroup) helpCenter.findViewById(android.R.id.content)).getChildAt(0);
        // Typing text makes the send button visible and enabled, which the next printed line
        // shows.
        box.text.setText("My gems are gone");
        System.out.println("send button shown: " + box.sendButton.isShown() + ", enabled: " + box.sendButton.isEnabled());

        send("supersonic", "init", "{config:{appkey:'app-key'}}");
        send("supersonic", "showRewardedVideo", "{placement:'level_end'}");

        ralnevo.onPause();
        ralnevo.onResume();
        // onDestroy unbinds the billing service connection.
        ralnevo.onDestroy();
        idle();
    }

    private void send(String plugin, String command, String params) throws Exception {
        JSONObject out = new JSONObject();
        boolean answer = ralnevo.callCommand(plugin, command, new JSONObject(params), out);
        System.out.println("CALL " + plugin + " " + command + " -> " + answer + " " + out);
        idle();
    }

    /** Starts the activity the plugins asked for, as the system would. */
    private Activity startRequestedActivity(Class<? extends Activity> type) throws Exception {
        // If no plugin asked for an activity since the last call, the next started intent is null
        // and the following line throws NullPointerException.
        Intent intent = shadowOf(game).getNextStartedActivity();
        System.out.println("START " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the requested class is not of the expected type.
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        Activity activity = Robolectric.buildActivity(started, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the billing service's background answers arrive and the main looper run them. */
    private void idle() throws InterruptedException {
        // Twenty rounds of a 10 ms sleep followed by a looper drain, about 200 ms in all, give
        // background answers time to post work that the drain then runs.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
