package app.ui;

/** Marker of the activity component. */
public interface ActivityInjector {
}
