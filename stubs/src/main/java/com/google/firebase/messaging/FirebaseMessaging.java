// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: topic (un)subscriptions complete at
// once with success.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * Works before FirebaseApp.initializeApp, whereas the SDK's getInstance throws
     * IllegalStateException when no default app exists.
     */
    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<Void> subscribeToTopic(String topic) { return Tasks.forResult(null); }

    public Task<Void> unsubscribeFromTopic(String topic) { return Tasks.forResult(null); }
}
