/*
 * Turns each file path into a FileProvider content URI and opens a multi-file share chooser on the
 * main thread. The chooser intent grants read and write URI permissions and sets NEW_TASK. Any
 * exception from starting it is logged and ignored, and refreshUi runs afterwards in every case.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.print.FilePathModel
import com.example.printerapp.ui.fragments.PrintHistoryFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Builds content URIs for the given files and opens a share chooser for them on the main thread.
suspend fun shareFilesJob(size: MutableList<FilePathModel>, context: PrintHistoryFragment){

    val listOfUri: ArrayList<Uri> = ArrayList()

    // An entry is skipped if its path is null or the fragment has no context, so the URI list can
    // be shorter than the input. It can also be empty.
    for (it in size) {
        val uri =
            context.context?.let { it1 -> it.path?.let { it2 ->
                FileProvider.getUriForFile(it1, context.context?.packageName + ".provider",
                    File(it2)
                )
            } }
        Log.d("PrintHistoryFragment","shareFiles A13 : $uri")
        uri?.let { it1 -> listOfUri.add(it1) }
    }
    withContext(Dispatchers.Main) {
        val file = context.context
        try {
            val share = Intent(Intent.ACTION_SEND_MULTIPLE)
            // The wildcard type allows files of mixed MIME types in one share.
            share.type = "*/*"
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listOfUri)
            // When the context is null, no chooser opens, but refreshUi still runs below.
            file?.startActivity(
                Intent.createChooser(share, file.getString(R.string.share))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            )
        } catch (e: Exception) {
            Log.d("share click>>", "share file?>>55 = " + e.message)
        }
        context.refreshUi()
    }
}
