// Stand-in for Firebase Cloud Messaging's FcmBroadcastProcessor: only the R8-named static a
// leftover lambda class names; nothing in the app reaches it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    public static Object b(Task task) { throw new UnsupportedOperationException(); }
}
