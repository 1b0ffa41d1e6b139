/*
 * Unlike the loader package's interface, both methods here take options and may throw IOException.
 */
package app.option;

import engine.LoadData;

import java.io.IOException;

/** Decodes a model of type T into a resource of type R. */
public interface ModelLoader<T, R> {
    LoadData<R> buildLoadData(T model, int width, int height, Options options) throws IOException;

    boolean handles(T model, Options options) throws IOException;
}
