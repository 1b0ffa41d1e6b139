/*
 * Tracks subscription results one topic at a time. Each successful task adds its topic to the
 * engine's subscribed list; failures are only logged and change no state.
 */
package ads;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final EngineServices engine;
    public final String topic;

    public TopicSubscribeListener(EngineServices engine, String topic) {
        this.engine = engine;
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            EngineServices e = engine;
            e.subscribedTopics.add(topic);
            // The check compares counts, not contents. With three topics in allTopics, the third
            // success makes both sizes 3, which resubmits the subscribed list and commits
            // "allsubscribeTopic" and the current app version.
            if (e.allTopics.size() == e.subscribedTopics.size()) {
                System.out.println("task successfull for all topics");
                e.subscribeTopics(e.subscribedTopics);
                SharedPreferences.Editor editor = e.prefs.editor;
                editor.putBoolean("allsubscribeTopic", true);
                editor.commit();
                editor.putString("key_topic_app_ver", e.appVersion);
                editor.commit();
            }
            System.out.println("Subscribed to " + topic + " topic");
        } else {
            System.out.println("Failed to subscribe to " + topic + " topic");
        }
    }
}
