package scope;

import app.retained.RetainedComponent;

/** A retained lifecycle whose listeners run when it is cleared. */
public interface ClearableScope extends RetainedComponent {
}
