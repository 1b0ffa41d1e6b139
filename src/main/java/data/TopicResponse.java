/*
 * Pairs the reply's status string with its nested TopicPayload object.
 */
package data;

/** Decoded reply to the topic registration (type 7). */
public final class TopicResponse {
    public String status;
    public TopicPayload payload;
}
