/*
 * Static wrappers for two platform calls: one removes a notification's bubble metadata and one
 * turns on TLS session tickets for a socket.
 */
package app.accessibility;

import android.app.Notification;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class CompatHelper {

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

}
