/*
 * Each loader says which models it handles and builds load data for one model at a given size and
 * options.
 */
package app.loader;

import app.option.Options;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

/** Turns a model into data a fetcher can load. */
public interface ModelLoader<Model, Data> {

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    /** True when this loader can load the model. */
    boolean handles(Model model);
}
