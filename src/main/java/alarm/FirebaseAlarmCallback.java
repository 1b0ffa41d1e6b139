/*
 * Adds nothing to TopicAlarmCallback; it is a separate type that passes the receiver and context
 * straight to it.
 */
package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Receives the timed push notification content (type 3) the Firebase alarm asked for, and posts it. */
public final class FirebaseAlarmCallback extends TopicAlarmCallback {
    public FirebaseAlarmCallback(BroadcastReceiver receiver, Context context) {
        super(receiver, context);
    }
}
