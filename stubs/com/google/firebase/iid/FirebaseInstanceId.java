// Stand-in for Firebase's instance id: no server is reached. The token is made once, at random,
// the first time it is asked for, and kept for the rest of the app's install (this process).
package com.google.firebase.iid;

import java.security.SecureRandom;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The app's messaging token. */
    public synchronized String getToken() {
        // Never null, unlike Firebase's, which is null until fetched.
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
        }
        return token;
    }
}
