// Stand-in for Firebase messaging: no server is reached; it keeps the set of subscribed topics.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to the topic. */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** Unsubscribes from the topic. */
    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /**
     * Firebase's own class has no such method.
     */
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }
}
