/*
 * Tracks the fragment's print job on the fragment's handler. Each run schedules the next one, then
 * acts on the job's state: on completion it removes the finished job from the shared list, on
 * failure it shows a toast, and on cancellation it only stops.
 */
package app.callbacks

import android.print.PrintJob
import android.print.PrintJobInfo
import android.util.Log
import android.widget.Toast
import com.example.printerapp.ui.fragments.PDFViewFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

// Polls the current print job's state every two seconds until it ends
class PrintJobMonitor(
    private val fragment: PDFViewFragment,
    private val printJobs: MutableList<PrintJob>?,
) : Runnable {
    override fun run() {
        // Because the next run is queued first, each terminal branch clears the handler
        // afterwards; any other state, or a missing job, keeps polling.
        fragment.handler.postDelayed(this, 2000L)
        when (fragment.printJob?.info?.state) {
            PrintJobInfo.STATE_COMPLETED -> {
                Log.d("TAG", "run: >>STATE_COMPLETED")
                // The list must be non-null here. Only the first job with a matching id is
                // removed, and an empty list skips the loop since its range runs from 0 to -1.
                val range = printJobs!!.indices
                var i = range.first
                while (i <= range.last) {
                    if (printJobs[i].id == fragment.printJob?.id) {
                        printJobs.removeAt(i)
                        break
                    }
                    if (i == range.last) break else i++
                }
                // Passing null removes every pending callback and message on this handler, not
                // only the queued rerun.
                fragment.handler.removeCallbacksAndMessages(null)
            }
            PrintJobInfo.STATE_FAILED -> {
                Log.d("TAG", "run: >>STATE_FAILED")
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.print_failed),
                    Toast.LENGTH_LONG
                ).show()
                fragment.handler.removeCallbacksAndMessages(null)
            }
            PrintJobInfo.STATE_CANCELED -> {
                Log.d("TAG", "run: >>STATE_CANCELED")
                fragment.handler.removeCallbacksAndMessages(null)
            }
        }
    }
}
