package app.retained;

/** The lifecycle of a retained component (Hilt's ActivityRetainedLifecycle). */
public interface RetainedComponent {
}
