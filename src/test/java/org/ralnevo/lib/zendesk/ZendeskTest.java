/*
 * Checks under Robolectric that the zendesk plugin, reached through ralnevo.callCommand,
 * configures the Zendesk and Support singletons on init and starts HelpCenterActivity on show.
 * setUp clears the fields the tests read, then initialises the core with a new activity, so each
 * test starts unconfigured. One test runs init and then show twice; the other shows that an init
 * config lacking custom_data fails and configures nothing.
 */
package org.ralnevo.lib.zendesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.RecordingListener;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;

/** The zendesk plugin through the core: init sets the help desk up, show opens the help center. */
@RunWith(RobolectricTestRunner.class)
public class ZendeskTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Zendesk.INSTANCE and Support.INSTANCE keep their fields from one test to the next, so
        // they are cleared here; otherwise the null checks after the failed init would depend on
        // test order.
        Zendesk.INSTANCE.url = Zendesk.INSTANCE.appId = Zendesk.INSTANCE.clientId = null;
        Zendesk.INSTANCE.identity = null;
        Support.INSTANCE.zendesk = null;
        // Cleared for the same reason, so the checks after init see only what that test's init
        // did.
        d.i.b.a_2.d_5 = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ralnevo.init(activity, new RecordingListener());
    }

    @Test
    public void initThenShowOpensHelpCenterWithCategoriesAndNamedFields() throws Exception {
        assertTrue(ralnevo.callCommand("zendesk", "init", new JSONObject(
                "{\"config\":{\"appid\":\"app\",\"clientid\":\"client\",\"url\":\"https://desk\","
                        + "\"categories\":[5,7],\"custom_data\":{\"user\":101,\"level\":102}}}"),
                new JSONObject()));
        assertEquals("https://desk", Zendesk.INSTANCE.url);
        assertEquals("app", Zendesk.INSTANCE.appId);
        assertEquals("client", Zendesk.INSTANCE.clientId);
        assertTrue(Zendesk.INSTANCE.identity instanceof AnonymousIdentity);
        assertSame(Zendesk.INSTANCE, Support.INSTANCE.zendesk);
        assertTrue(d.i.b.a_2.d_5);

        // Worked case: user "bob" maps through custom_data to field 101 with "bob"; level 7 maps
        // to field 102 with the string "7"; "other" has no id in custom_data, so it yields no
        // field.
        assertTrue(ralnevo.callCommand("zendesk", "show", new JSONObject(
                "{\"metadata\":{\"user\":\"bob\",\"level\":7,\"other\":\"x\"}}"), new JSONObject()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
        // The categories [5,7] from the config must arrive as Long values, so they equal
        // Arrays.asList(5L, 7L).
        assertEquals(Arrays.asList(5L, 7L), started.getSerializableExtra("categories"));
        // Gathered into a map by id, so the check does not depend on the order in which show lists
        // the fields.
        Map<Long, String> fields = new HashMap<>();
        for (CustomField field : (List<CustomField>) started.getSerializableExtra("fields")) {
            fields.put(field.id, field.value);
        }
        Map<Long, String> expected = new HashMap<>();
        expected.put(101L, "bob");
        expected.put(102L, "7");
        assertEquals(expected, fields);

        // Empty metadata still opens the help center, and fields must be an empty list, because
        // isEmpty would throw on a missing extra.
        assertTrue(ralnevo.callCommand("zendesk", "show", new JSONObject("{\"metadata\":{}}"),
                new JSONObject()));
        // Each recorded intent is handed out once, so this is the second show's intent.
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(((List<?>) started.getSerializableExtra("fields")).isEmpty());
    }

    @Test
    public void initWithMissingKeyAnswersFalseAndSetsNothingUp() throws Exception {
        assertFalse(ralnevo.callCommand("zendesk", "init", new JSONObject(
                "{\"config\":{\"appid\":\"app\",\"clientid\":\"client\",\"url\":\"https://desk\","
                        + "\"categories\":[5]}}"), new JSONObject()));
        // A failed init leaves the url null, gives Support no Zendesk and leaves the flag false.
        assertNull(Zendesk.INSTANCE.url);
        assertNull(Support.INSTANCE.zendesk);
        assertFalse(d.i.b.a_2.d_5);
    }
}
