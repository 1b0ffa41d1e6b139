package app.payload;

import com.google.gson.annotations.SerializedName;

/**
 * a topic POJO bean , which will be a child model class for TopicSubscriptionRequest
 */

public final class Topic {

    /**
     * This key is camelCase, unlike the snake_case keys in the other payloads.
     */
    @SerializedName("topicName")
    public String topicName;

    public Topic(String name) {
        this.topicName = name;
    }

}
