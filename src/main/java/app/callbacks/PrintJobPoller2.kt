/*
 * Polls the fragment's current print job by reposting itself on the main handler every 2000 ms
 * before it checks the job's state. A completed job is removed from the list by matching id, a
 * failed job shows a toast, and a canceled job only stops polling. Any other state, or a null job,
 * keeps polling. Each of these three outcomes clears every pending callback and message on that
 * handler, including this poller's own repost.
 */
package app.callbacks

import android.print.PrintJob
import android.print.PrintJobInfo
import android.util.Log
import android.widget.Toast
import com.example.printerapp.ui.fragments.ScanFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

// Polls the state of the current print job every two seconds until it completes, fails or is canceled.
class PrintJobPoller2(private val context: ScanFragment, val jobs: MutableList<PrintJob>?) : Runnable {
    override fun run() {
        // The repost is scheduled first, so the clearing done in the final states cancels it.
        context.mainHandler.postDelayed(this, 2000)
        val jobStatus = context.printJob?.info?.state
        when (jobStatus) {
            PrintJobInfo.STATE_COMPLETED -> {
                Log.d("TAG", "run: >>STATE_COMPLETED")
                val jobList = jobs
                // jobs must be non-null here, or the !! throws; the break stops the loop right
                // after removeAt shifts the indices.
                for(current in jobList?.indices!!){
                    if(jobList[current].id == context.printJob?.id){
                        jobList.removeAt(current)
                        break
                    }
                }
                context.mainHandler.removeCallbacksAndMessages(null)
            }

            PrintJobInfo.STATE_CANCELED -> {
                Log.d("TAG", "run: >>STATE_CANCELED")
                context.mainHandler.removeCallbacksAndMessages(null)
            }

            PrintJobInfo.STATE_FAILED -> {
                Log.d("TAG", "run: >>STATE_FAILED")
                Toast.makeText(
                    context.context,
                    context.getString(R.string.print_failed),
                    Toast.LENGTH_LONG
                )
                    .show()
                context.mainHandler.removeCallbacksAndMessages(null)
            }
        }
    }
}
