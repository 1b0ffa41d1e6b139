/*
 * Logs the topic when an unsubscribe task completes, without checking whether it succeeded. It
 * keeps no engine reference and changes no state.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    public final String topic;

    public TopicUnsubscribeListener(String topic) {
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        System.out.println("EngineHandler.createTopics unsubscribeTopic " + topic);
    }
}
