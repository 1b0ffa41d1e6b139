/*
 * When a subscribe task completes, successful or not, it logs the topic and asks the engine to
 * subscribe its full topic list again; the task result is never examined.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicSubscribeCallback implements OnCompleteListener<Void> {
    public final EngineServices engine;
    public final String topic;

    public TopicSubscribeCallback(EngineServices engine, String topic) {
        this.engine = engine;
        this.topic = topic;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        System.out.println("EngineHandler.createTopics subscribeTopic " + topic);
        EngineServices e = engine;
        e.subscribeTopics(e.allTopics);
    }
}
