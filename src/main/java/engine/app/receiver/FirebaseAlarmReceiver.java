/*
 * Reads a notification id saved under key_fcm_noti_id in default shared preferences when a
 * broadcast arrives, sets it on the ServerRequestSender held by a new AdServiceClient, and has
 * that sender load from the client's ad type and notification URL. The client is built with a
 * FirebaseAlarmCallback that wraps this receiver and the context. No request is made when the
 * client reports no network connection.
 */
package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import alarm.FirebaseAlarmCallback;

import app.payload.DataWrapper;

import app.ads3.ServerRequestSender;
import app.ads3.AdServiceClient;

public class FirebaseAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        System.out.println("152 get FirebaseAlarmReceiver.onReceive ");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        String key = "key_fcm_noti_id";
        String defaultValue = "";
        // With no stored id the empty default is used, so the sender gets an empty string rather
        // than null.
        String notificationId = preferences.getString(key, defaultValue);

        DataWrapper dataWrapper = new DataWrapper();

        AdServiceClient adServiceClient = new AdServiceClient(context,new FirebaseAlarmCallback(this,context),3);

        ServerRequestSender adLoader = adServiceClient.loader;
        // The id has to be set on the loader before load, because load itself only takes the ad
        // type, URL and data wrapper.
        adLoader.notificationId = notificationId;
        // When offline, onReceive returns without sending anything.
        if (adServiceClient.isConnectedToNetwork()) {
            adLoader.load(adServiceClient.adType, adServiceClient.notificationUrl, dataWrapper);
        }
    }
}
