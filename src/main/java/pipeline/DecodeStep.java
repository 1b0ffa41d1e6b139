/*
 * Stores the three classes, the decoders, the transcoder and a pool of Throwable lists, with no
 * logic of its own. Every field is final and set once in the constructor.
 */
package pipeline;

import androidx.core.util.Pools;

import java.util.List;

import shared.DefaultTranscoder;

/** One way to decode data into a resource and transcode it. */
public class DecodeStep<Data, Resource, Transcode> {
    public final Class<Data> dataClass;
    public final Class<Resource> resourceClass;
    public final Class<Transcode> transcodeClass;
    public final List<?> decoders;
    public final DefaultTranscoder transcoder;
    public final Pools.Pool<List<Throwable>> listPool;

    public DecodeStep(Class<Data> dataClass, Class<Resource> resourceClass, Class<Transcode> transcodeClass,
                      List<?> decoders, DefaultTranscoder transcoder, Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // The list is kept by reference, so later changes made by the caller show through here.
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
