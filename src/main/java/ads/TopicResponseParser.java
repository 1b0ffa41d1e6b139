/*
 * Applies a decrypted topic-registration response. When status is "0" it marks all topics
 * registered and stores the app version. It then reads an optional payload of the form
 * id#flag#delay to schedule an onboarding alarm. It reaches the context, prefs, app version and
 * alarm scheduler through the engine held by the callback owner.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import prefs.PreferenceHolder;
import data.TopicPayload;
import data.TopicResponse;

public final class TopicResponseParser {

    public final EngineServices.TopicCallbackOwner callback;

    public TopicResponseParser(EngineServices.TopicCallbackOwner callback) {
        this.callback = callback;
    }

    public final void applyTopicResponse(String decryptedValue) {
        EngineServices engine = callback.engine;
        Context context = engine.appContext;
        TopicResponse topic = new Gson().fromJson(decryptedValue, TopicResponse.class);
        // A null status, or JSON that maps to null, throws out of this method, because only the
        // payload step sits inside the try.
        if (topic.status.equalsIgnoreCase("0")) {
            PreferenceHolder prefs = engine.prefs;
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean("_register_all_topics", true);
            editor.commit();
            SharedPreferences.Editor versionEditor = prefs.editor;
            versionEditor.putString("key_topic_app_ver", engine.appVersion);
            versionEditor.commit();
            TopicPayload payload = topic.payload;
            if (payload != null) {
                try {
                    String topicValue = payload.value;
                    if (topicValue != null && topicValue.contains("#")) {

                        // For "abc#yes#30" this stores "abc" under "key_onboard_noti_id" and
                        // schedules with 30. Fewer than three parts, or a non-numeric delay,
                        // throws into the catch, which only prints the trace.
                        String[] strings = topic.payload.value.split("#");
                        String fcmId = strings[0];
                        String onboardPush = strings[1];
                        String delayTime = strings[2];
                        if (onboardPush != null && onboardPush.equalsIgnoreCase("yes")) {
                            versionEditor.putString("key_onboard_noti_id", fcmId);
                            versionEditor.commit();
                            engine.scheduleTopicAlarm(Integer.parseInt(delayTime), context);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
