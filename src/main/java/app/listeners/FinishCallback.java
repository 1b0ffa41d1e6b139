/*
 * Has one method; implementers recheck their print jobs when it is called.
 */
package app.listeners;

/** Told when a print job has been handed over (finished or cancelled), so the caller polls its jobs. */
public interface FinishCallback {
    void checkPrintJobs();
}
