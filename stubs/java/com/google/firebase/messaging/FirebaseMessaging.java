// Stand-in for Firebase Cloud Messaging (push is not rebuilt): hands out a registration token, taken from the Java
// system property stub.firebase.token or else made once per process; no message is ever delivered.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token;

    private FirebaseMessaging() {
        String configured = System.getProperty("stub.firebase.token");
        token = configured != null && !configured.isEmpty() ? configured : UUID.randomUUID().toString();
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
