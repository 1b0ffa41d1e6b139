/*
 * One accessibility action: perform runs it on the view with its arguments and returns a boolean
 * result.
 */
package app.accessibility;

import android.view.View;

/** AccessibilityViewCommand: an accessibility action performed on a view. */
public interface ViewCommand {
    boolean perform(View view, CommandArguments arguments);

    /** The action's arguments. */
    class CommandArguments {
    }
}
