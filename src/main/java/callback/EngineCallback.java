/*
 * Implements ResponseListener with an empty onResponseObtained, so a finished response triggers
 * nothing further here.
 */
package callback;

import listener.ResponseListener;

/** The config-parsed callback of a warm-up load that only needs the statics filled. */
public class EngineCallback implements ResponseListener {
    @Override
    public void onResponseObtained() {
    }
}
