/*
 * Groups decode steps that share one data, resource and transcode class triple; the generics force
 * every step to agree with the pipeline's classes. It only stores them.
 */
package pipeline;

import androidx.core.util.Pools;

import java.util.List;

/** The decode steps that load data of one class into a transcoded resource. */
public class LoadPipeline<Data, Resource, Transcode> {
    public final Class<Data> dataClass;
    public final Class<Resource> resourceClass;
    public final Class<Transcode> transcodeClass;
    public final List<DecodeStep<Data, Resource, Transcode>> decodeSteps;
    public final Pools.Pool<List<Throwable>> listPool;

    public LoadPipeline(Class<Data> dataClass, Class<Resource> resourceClass, Class<Transcode> transcodeClass,
                        List<DecodeStep<Data, Resource, Transcode>> decodeSteps,
                        Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // Kept by reference, not copied, so the caller's list and this one are the same object.
        this.decodeSteps = decodeSteps;
        this.listPool = listPool;
    }
}
