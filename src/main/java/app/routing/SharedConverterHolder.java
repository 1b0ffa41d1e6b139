/*
 * Holds per-type LoadPipeline bindings in a CompactMap, a current TypeKey in an atomic reference,
 * and a shared DEFAULT pipeline built once when the class loads.
 */
package app.routing;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import collection.CompactMap;
import keys.TypeKey;
import pipeline.DecodeStep;
import pipeline.LoadPipeline;
import shared.DefaultTranscoder;

public final class SharedConverterHolder {

    public static final LoadPipeline<?, ?, ?> DEFAULT;

    public final CompactMap<TypeKey, LoadPipeline<?, ?, ?>> bindings = new CompactMap<>();

    /**
     * The atomic reference lets the key be read and replaced from any thread without locking.
     */
    public final AtomicReference<TypeKey> current = new AtomicReference<>();

    // Fallback pipeline over Object types with a single decode step
    static {
        Class k = Object.class;
        List emptySteps = Collections.emptyList();
        DefaultTranscoder transcoder = new DefaultTranscoder();
        // The step uses Object for every type argument, with an empty list and a
        // DefaultTranscoder. The pipeline wraps just that one step.
        DecodeStep step = new DecodeStep<>(k, k, k, emptySteps, transcoder, null);
        DEFAULT = new LoadPipeline<>(k, k, k, Collections.singletonList(step), null);
    }
}
