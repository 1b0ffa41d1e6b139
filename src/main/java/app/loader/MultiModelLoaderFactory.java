/*
 * Stores factories together with their model and data classes; build uses the first entry whose
 * classes fit.
 */
package app.loader;

import java.util.ArrayList;
import java.util.List;

/** The registered loader factories, in registration order. */
public class MultiModelLoaderFactory {
    /**
     * Each entry is {modelClass, dataClass, factory}, and build reads it by index 0, 1 and 2.
     */
    private final List<Object[]> entries = new ArrayList<>();

    public synchronized <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass,
                                                 ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
    }

    /** A loader from the first factory registered for the model and data classes. */
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        for (Object[] e : entries) {
            // The entry's model class must be the requested class or a supertype of it, and its
            // data class the requested one or a subtype. For example, an entry for Object and
            // InputStream serves a request for String and InputStream.
            if (((Class<?>) e[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class<?>) e[1])) {
                return ((ModelLoaderFactory<Model, Data>) e[2]).build(this);
            }
        }
        // Thrown when no entry fits, including when nothing has been appended yet.
        throw new IllegalStateException("No loader for " + modelClass + " and " + dataClass);
    }
}
