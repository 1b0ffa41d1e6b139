/*
 * Posts nothing right away. It stores the notification id and sets one alarm for the next time the
 * clock reads hour:minute, and at that time the alarm's broadcast goes to FirebaseAlarmReceiver.
 */
package app.handler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Calendar;

import app.data.PushPayload;
import app.notification.Type1Handler;
import engine.app.receiver.FirebaseAlarmReceiver;

/**
 * A push notification shown at a time of day (type4 at 15:00, type5 at 17:00): its id is kept
 * under key_fcm_noti_id and FirebaseAlarmReceiver, woken then, fetches and posts it.
 */
public class TimedHandler extends Type1Handler {
    public final int hour;
    public final int minute;

    public TimedHandler(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void handle(Context context, PushPayload payload) {
        // commit writes synchronously, so the id is stored before the alarm is set; a newer push
        // replaces the stored id.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_fcm_noti_id", payload.reqid).commit();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        // Example: at 16:00 with hour 15, today's 15:00 has passed, so the alarm moves to 15:00
        // tomorrow. A target equal to now also moves one day.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request code 2 with FLAG_UPDATE_CURRENT makes every TimedHandler use the same
        // PendingIntent, so a later call replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, new Intent(context, FirebaseAlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC does not wake a sleeping device, and setAndAllowWhileIdle may fire during idle
            // but at an inexact time.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, at.getTimeInMillis(), pendingIntent);
        }
    }
}
