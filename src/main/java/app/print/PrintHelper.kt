/*
 * Prints a PDF through the platform print framework. It first counts the pages with iText, then
 * hands the file, the page count and the completion callback to a FilePrintAdapter and submits the
 * job on US Letter media. Reading errors are only logged, so a job is still submitted with a page
 * count of 0.
 */
package app.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintManager
import android.util.Log

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import com.itextpdf.text.pdf.PdfReader

import app.ui.handlers.FilePrintAdapter
import app.listeners.FinishCallback

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

object PrintHelper {
    /**
     * @param file - Document file to print
     * @param pm - Instance of class PrintManager
     */
    fun printDocument(
        context: Context?, file: File?, pm: PrintManager?, printCompleteService: FinishCallback
    ): PrintJob? {
        val jobName = "${context?.getString(R.string.app_name)} Document"
        val pAttributes: PrintAttributes = PrintAttributes.Builder().apply {
            setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
        }.build()
        // Stays 0 when the file is null, missing, unreadable or not parsed.
        var pageCount = 0
        try {
            Log.d("TAG", "printDocument: 11>>")
            if (file == null) throw FileNotFoundException("No file to print")
            // Opening read-only and closing at once checks that the file exists and is readable
            // before iText parses it, by throwing FileNotFoundException.
            RandomAccessFile(file, "r").close()
            Log.d("TAG", "printDocument: 22>>0")
            val pdfReader = PdfReader(file?.path, ByteArray(0))
            pageCount = pdfReader.numberOfPages
            Log.d("TAG", "printDocument: 33>>$pageCount")
            pdfReader.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            Log.d("TAG", "printDocument: 44>>" + e.message)
            e.printStackTrace()
        }
        val printAdapter = FilePrintAdapter().apply {
            // With a null file the adapter is left with its defaults, including no finish
            // callback.
            file?.let {
                this.file = it
                this.pageCount = pageCount
                this.finishCallback = printCompleteService
            }
        }
        // Returns null when pm is null. Otherwise the job is created even if page counting failed.
        return pm?.print(jobName, printAdapter, pAttributes)
    }
}
