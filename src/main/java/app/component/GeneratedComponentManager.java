package app.component;

/** Hilt's GeneratedComponentManager: an owner of the root component. */
public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
