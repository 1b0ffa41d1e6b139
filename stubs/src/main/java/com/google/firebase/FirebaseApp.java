// Stand-in for Firebase core FirebaseApp: initializing the default app keeps its context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) { this.context = context; }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the kept app, whereas the SDK keeps and returns
        // the first default app.
        if (instance == null || instance.context != app) instance = new FirebaseApp(app);
        return instance;
    }
}
