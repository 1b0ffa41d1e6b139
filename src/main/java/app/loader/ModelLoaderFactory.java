/*
 * Gets the multi factory, so a built loader can ask it for other loaders.
 */
package app.loader;

/** Builds a loader, taking any loaders it delegates to from the multi factory. */
public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);
}
