/*
 * entryPoint only casts: a component lacking the interface throws ClassCastException, and null
 * passes through.
 */
package shared;

/** The transcoder that hands a resource on unchanged. */
public class DefaultTranscoder {
    /** dagger.hilt.EntryPoints.get: the component itself, as the entry point it implements. */
    public static Object entryPoint(Class<?> entryPoint, Object component) {
        return entryPoint.cast(component);
    }
}
