/*
 * Turns a push payload into a posted notification. handle posts at once when there is no image;
 * otherwise it fetches the image on a new thread and posts from that thread. post sets up the
 * channel, the tap intent and the base notification, then calls style, the hook that subclasses
 * override to add their look. forType picks the subclass from the payload's type text.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.InputStream;
import java.net.URL;

import app.data.PushPayload;

/**
 * Posts a push notification: title and text (type1). Its tap opens MapperActivity with the
 * payload's click extras. Type2/Type3 add the payload's image; TimedHandler posts it later.
 */
public class Type1Handler {
    public static final String CHANNEL_ID = "engine_push";

    public void handle(Context context, PushPayload payload) {
        if (payload.image == null || payload.image.isEmpty()) {
            // A null or empty image skips the network fetch, and style gets a null bitmap.
            post(context, payload, null);
            return;
        }
        // the image is fetched off the main thread, then the notification is posted
        new Thread(() -> post(context, payload, loadImage(payload.image))).start();
    }

    /** Adds this type's look to the notification. */
    protected void style(NotificationCompat.Builder builder, PushPayload payload, Bitmap image) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(payload.message));
    }

    public final void post(Context context, PushPayload payload, Bitmap image) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating a channel with an id that already exists makes no new channel, so this can run
        // on every post.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Notifications").build());
        // The same reqid gives the same id, so a repeated push replaces its earlier notification.
        // Pushes without a reqid all share id 0.
        int id = payload.reqid == null ? 0 : payload.reqid.hashCode();
        // MapperActivity is named, not linked, so push does not depend on the engine screens
        Intent intent = new Intent().setClassName(context, "engine.app.ui.MapperActivity")
                .putExtra("click_type", payload.clickType)
                .putExtra("click_value", payload.clickValue)
                .putExtra("keynotiId", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the notification id, so each notification keeps its own intent
        // extras, and FLAG_UPDATE_CURRENT refreshes them when the same id is posted again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Called last, so a subclass can replace the style or add fields such as a large icon.
        style(builder, payload, image);
        manager.notify(id, builder.build());
    }

    /** The picture at url, or null when it cannot be fetched. */
    static Bitmap loadImage(String url) {
        // A bad URL or a network error ends in the catch and gives null; decodeStream also returns
        // null for data it cannot decode.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The handler that posts a fetched notification of this kind. */
    public static Type1Handler forType(String type) {
        // Matching ignores case, so TYPE2 picks Type2Handler; null or any other text falls back to
        // Type1Handler.
        return "type2".equalsIgnoreCase(type) ? new Type2Handler() : "type3".equalsIgnoreCase(type) ? new Type3Handler() : new Type1Handler();
    }
}
