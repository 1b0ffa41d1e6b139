package y4;

import app.option.Options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** Turns a model into data a fetcher can load. */
public interface n_2<Model, Data> {

    a_2<Data> b(Model model, int width, int height, Options options);

    /** True when this loader can load the model. */
    boolean a(Model model);

    /** The cache key of a model and the fetcher that loads its data. */
    final class a_2<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public a_2(Key sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
