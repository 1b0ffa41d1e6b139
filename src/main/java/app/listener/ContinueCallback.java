/*
 * Single-method interface, so the code to run next can be a lambda.
 */
package app.listener;

/** Told when the caller may go on (the full ad closed, failed or was not shown). */
public interface ContinueCallback {
    void onContinue();
}
