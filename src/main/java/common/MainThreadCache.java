/*
 * Holds one shared Thread reference, null until assigned; the class cannot be instantiated.
 */
package common;

/** The main thread, looked up once (Hilt's ThreadUtil). */
public final class MainThreadCache {
    public static Thread mainThread;

    private MainThreadCache() {
    }
}
