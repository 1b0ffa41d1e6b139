/*
 * Carries the single raw value string of a topic reply.
 */
package data;

/** "value" is "&lt;notification id&gt;#yes#&lt;hours&gt;" when an onboarding push is due. */
public final class TopicPayload {
    public String value;
}
