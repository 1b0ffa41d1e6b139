/*
 * Polls the preview page's print job every two seconds on the fragment's handler until the job
 * completes, fails or is cancelled. Each run reposts itself first and then checks the state. The
 * terminal branches clear the handler's whole queue, which also drops that fresh repost and ends
 * the loop.
 */
package app.callbacks

import android.print.PrintJob
import android.print.PrintJobInfo
import android.util.Log
import android.widget.Toast
import com.example.printerapp.ui.fragments.SelectedFilePreviewPage
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

class PrintJobPoller(
    val fragment: SelectedFilePreviewPage,
    val pendingJobsMutable: MutableList<PrintJob>?,
) : Runnable {
    override fun run() {
        fragment.handler.postDelayed(
            this,
            2000,
        )
        // Any other state, or a missing job or info, leaves the repost in place, so polling
        // continues.
        when (fragment.printJob?.info?.state) {
            PrintJobInfo.STATE_COMPLETED -> {
                Log.d("TAG", "run: >>STATE_COMPLETED")
                // Walk backwards so that a removal does not shift the indices still to visit
                for (i in pendingJobsMutable!!.indices.reversed()) {
                    if (pendingJobsMutable[i].id == fragment.printJob?.id) {
                        // Every entry with the job's id is removed; for example, ids [A, B, A] for
                        // job A end as [B].
                        pendingJobsMutable.removeAt(i)
                    }
                }
                fragment.handler.removeCallbacksAndMessages(null)
            }

            PrintJobInfo.STATE_FAILED -> {
                Log.d("TAG", "run: >>STATE_FAILED")
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.print_failed),
                    Toast.LENGTH_LONG,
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
