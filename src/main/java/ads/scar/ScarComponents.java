/*
 * Creates and holds one ScarCallbacks and one ScarRequests per instance.
 */
package ads.scar;

public final class ScarComponents {

    public final ScarCallbacks callbacks;

    public final ScarRequests requests;

    public ScarComponents() {
        callbacks = new ScarCallbacks();
        requests = new ScarRequests();
    }
}
