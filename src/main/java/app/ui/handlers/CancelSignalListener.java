/*
 * When a print job's CancellationSignal is cancelled, this asks the FilePrintAdapter's finish
 * callback to re-check print jobs.
 */
package app.ui.handlers;

import android.os.CancellationSignal;

import app.listeners.FinishCallback;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final FilePrintAdapter adapter;

    public CancelSignalListener(FilePrintAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCancel() {
        FilePrintAdapter printAdapter = this.adapter;
        FinishCallback finishCallback = printAdapter.finishCallback;
        // The callback is read at cancel time rather than at construction, and without one the
        // cancel does nothing.
        if (finishCallback != null) {
            finishCallback.checkPrintJobs();
        }
    }
}
