/*
 * Runs PdfEngine.convert off the main thread and reports back to the listener on the main thread;
 * success means a path came back.
 */
package textpdf

import android.os.AsyncTask
import listeners.PdfCreationListener

/** Writes the options' text file as a PDF through the engine and reports the path to the callback. */
@Suppress("DEPRECATION")
class PdfConvertTask(
    private val engine: PdfEngine, private val options: PdfOptions?, private val callback: PdfCreationListener
) : AsyncTask<Void, Void, String?>() {

    override fun doInBackground(vararg params: Void?): String? = try {
        // Null options, or any exception, yield null, which onPostExecute reports as a failure.
        options?.let { engine.convert(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onPostExecute(result: String?) {
        callback.onPdfCreated(result, result != null)
    }
}
