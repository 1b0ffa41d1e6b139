/*
 * A single callback with no arguments; results are read from the config statics.
 */
package listener;

/** Told when the master config has been parsed into the config statics. */
public interface ResponseListener {
    void onResponseObtained();
}
