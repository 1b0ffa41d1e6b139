/*
 * Runnable that, when run, stores the held value into the receiver's value field, so the
 * assignment can be posted to run later.
 */
package app.core;

public final class ValueSetter implements Runnable {
    public final RecreationHelper.LifecycleCallbacks receiver;
    public final Object value;

    public ValueSetter(RecreationHelper.LifecycleCallbacks callbacks, Object obj) {
        this.receiver = callbacks;
        this.value = obj;
    }

    @Override
    public final void run() {
        this.receiver.value = this.value;
    }
}
