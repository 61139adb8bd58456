// Stand-in for Firebase messaging's message: the bundle of the delivered intent. Keys starting
// with "google." or "gcm." and "from" belong to the message itself; the others are its data, and
// "gcm.notification.body" is its notification's body.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps collapse_key and message_type, which Firebase's getData leaves out.
            if (value instanceof String && !key.equals("from")
                    && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static final class Notification {

        public final String body;

        Notification(String body) {
            this.body = body;
        }
    }
}
