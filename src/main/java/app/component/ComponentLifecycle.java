package app.component;

/** Marker of the generated DI components. */
public interface ComponentLifecycle {
}
