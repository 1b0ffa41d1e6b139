/*
 * Two callbacks with no arguments, one for each way the update check can end.
 */
package listeners;

/** Told how the in-app update check ended: no update to take (run the start-up tasks) or an update flow started. */
public interface UpdateCheckListener {
    void runStartupTasks();

    void onEmptyCallback();
}
