/*
 * Keeps the big-text style and adds the image as a large icon; a null image leaves the large icon
 * unset.
 */
package app.notification;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.data.PushPayload;

/** A push notification with a large icon beside its text (type3). */
public class Type3Handler extends Type1Handler {
    @Override
    protected void style(NotificationCompat.Builder builder, PushPayload payload, Bitmap image) {
        super.style(builder, payload, image);
        builder.setLargeIcon(image);
    }
}
