/*
 * Feeds one existing file to the Android print framework as a ready-made document. The framework
 * calls onLayout to learn the page count and document name, then onWrite, which copies the file's
 * bytes unchanged into the print destination, and finally onFinish, which hands control back to
 * finishCallback. Callers must set file, and pageCount if needed, before printing starts, because
 * both are read during those callbacks.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.listeners.FinishCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FilePrintAdapter : PrintDocumentAdapter() {


    @JvmField var finishCallback: FinishCallback? = null
    /**
     * Reported to the framework as the document's page count; zero or less makes onLayout report
     * failure.
     */
    var pageCount = 1

    var file: File? = null

    override fun onFinish() {
        finishCallback?.checkPrintJobs()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {

        val height = newAttributes?.mediaSize?.heightMils?.div(1000)
        val width = newAttributes?.mediaSize?.widthMils?.div(1000)

        // Respond to cancellation request
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }

        // Return print information to print framework
        if (pageCount > 0) {
            // The builder exists only when file is set; with no file, layout still finishes but
            // passes a null info.
            val builder = file?.name?.let {
                PrintDocumentInfo.Builder(it)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount)
            }

            val info = builder?.build()
            // Passing true marks the layout as changed, so the framework asks for the content to
            // be written again.
            callback?.onLayoutFinished(info, true)
        } else {
            callback?.onLayoutFailed("Page count is zero.")
        }

    }


    override fun onWrite(
        pages: Array<PageRange?>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        var input: InputStream? = null
        var output: FileOutputStream? = null

        try {
            input = FileInputStream(file)
            output = FileOutputStream(destination?.fileDescriptor)

            val buf = ByteArray(1024)
            var bytesRead: Int

            // read returns -1 at end of file, which ends the loop; each chunk of up to 1024 bytes
            // is written as soon as it is read.
            while (input.read(buf).also { bytesRead = it } > 0) {
                output.write(buf, 0, bytesRead)
            }
            // All pages are reported as written, whatever ranges were requested, because the whole
            // file is copied.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))


        } catch (fnfe: FileNotFoundException) {
            callback?.onWriteFailed(fnfe.message)
        } catch (e: Exception) {
            callback?.onWriteFailed(e.message)
        } finally {
            // Streams are closed on both the success path and the failure path.
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The cancel listener is registered only after the copy has returned.
        cancellationSignal?.setOnCancelListener(
            CancelSignalListener(this)
        )


    }
}
