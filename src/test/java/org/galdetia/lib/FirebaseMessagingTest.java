/*
 * Drives the messaging plugin through the core on a Robolectric activity launched with two extras.
 * It checks that starting the core logs those extras as JSON and that getToken gives the same
 * non-empty token twice. It also checks that topics can be added and removed and that a missing
 * topic fails. Finally it finds the messaging service the app declares for MESSAGING_EVENT, feeds
 * it messages, and checks the lines it logs.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessaging;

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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {

    private Activity activity;

    @Before
    public void setUp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("campaign", "winter").putExtra("level", 3);
        activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
        ralnevo.init(activity, new RecordingListener());
    }

    /**
     * Messages logged under one tag, in the order they were logged.
     */
    private List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initLogsTheLaunchExtrasAsJson() throws Exception {
        // The first cocos2d line is the launch extras written after a fixed prefix; level comes
        // back as the number 3, not as a string.
        String line = logged("cocos2d").get(0);
        assertTrue(line.startsWith("URL HASH: "));
        JSONObject extras = new JSONObject(line.substring("URL HASH: ".length()));
        assertEquals("winter", extras.getString("campaign"));
        assertEquals(3, extras.getInt("level"));
    }

    @Test
    public void getTokenAnswersTheInstallsToken() throws Exception {
        JSONObject first = new JSONObject();
        JSONObject second = new JSONObject();
        assertTrue(ralnevo.callCommand("firebase_messaging", "getToken", new JSONObject(), first));
        assertTrue(ralnevo.callCommand("firebase_messaging", "getToken", new JSONObject(), second));
        assertFalse(first.getString("value").isEmpty());
        assertEquals(first.getString("value"), second.getString("value"));
    }

    @Test
    public void topicsAreSubscribedAndDroppedAndNeedATopic() throws Exception {
        JSONObject news = new JSONObject("{\"topic\":\"news\"}");
        assertTrue(ralnevo.callCommand("firebase_messaging", "subscribeToTopic", news, new JSONObject()));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news"));
        assertTrue(ralnevo.callCommand("firebase_messaging", "usubscribeFromTopic", news, new JSONObject()));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("news"));
        // Without a topic field the plugin answers false instead of subscribing.
        assertFalse(ralnevo.callCommand("firebase_messaging", "subscribeToTopic", new JSONObject(), new JSONObject()));
    }

    @Test
    public void aPushMessageReachesTheDeclaredServiceAndIsLogged() throws Exception {
        // Limiting the query to this package finds the service this app declares, and there must
        // be exactly one.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(message, 0);
        assertEquals(1, services.size());
        // Loading the class by its resolved name tests the service the app registers rather than
        // one named in the test.
        Class<? extends Service> declared =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);

        // Extras other than from and the gcm.notification.body key make up the data payload, so
        // only gift=gems is listed.
        message.putExtra("from", "/topics/news").putExtra("gift", "gems")
                .putExtra("gcm.notification.body", "A gift waits");
        Robolectric.buildService(declared, message).create().startCommand(0, 1);
        assertEquals(List.of("From: /topics/news", "Message data payload: {gift=gems}",
                "Message Notification Body: A gift waits"), logged("MyFirebaseMsgService"));

        // A message with only a sender logs just the From line, with no payload or body lines, so
        // four lines are logged in all.
        Robolectric.buildService(declared, new Intent(message.getAction()).putExtra("from", "sender"))
                .create().startCommand(0, 2);
        assertEquals(4, logged("MyFirebaseMsgService").size());
    }
}
