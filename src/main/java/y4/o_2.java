package y4;

/** Builds a loader, taking any loaders it delegates to from the multi factory. */
public interface o_2<Model, Data> {
    n_2<Model, Data> a(r_2 multiFactory);
}
