/*
 * Adapts File models to the ModelLoader interface. handles accepts a model once it casts to File,
 * and buildLoadData wraps that same File in a FileFetcher, which is returned as the LoadData.
 */
package app.fileloader;

import fetcher.FileFetcher;

import java.io.File;
import java.io.IOException;

import app.option.ModelLoader;
import app.option.Options;

import engine.LoadData;

public final class FileModelLoader implements ModelLoader {

                 public FileModelLoader() {

                     super();
                    }

                   @Override
                   public final LoadData buildLoadData(Object model, int width, int height, Options options) throws IOException {
                       // Width, height and options play no part in the result, and a model that is
                       // not a File throws ClassCastException here as well.
                       File file = (File)model;
                       return new FileFetcher(file);
                           }

                @Override
                public final boolean handles(Object model, Options options) throws IOException {
                     // the cast fails for anything that is not a File
                     File file = (File)model;
                     // A null model also passes, since casting null succeeds.
                     return true;
                }
}
