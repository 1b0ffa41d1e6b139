/*
 * Shows the fetched picture expanded, with the message as its summary. When there is no image, it
 * keeps Type1Handler's big-text style.
 */
package app.notification;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.data.PushPayload;

/** A push notification with a big picture (type2). */
public class Type2Handler extends Type1Handler {
    @Override
    protected void style(NotificationCompat.Builder builder, PushPayload payload, Bitmap image) {
        if (image == null) {
            super.style(builder, payload, null);
        } else {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(payload.message));
        }
    }
}
