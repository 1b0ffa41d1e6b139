/*
 * Loads the rotated bitmap for a scanned file and posts it to the scan view model's live data,
 * even when it is null.
 */
package app.photos

import app.print.FileUtils
import com.example.printerapp.viewmodels.ScanViewModel
import java.io.File

class ScannedBitmapLoader(private val viewModel: ScanViewModel, private val file: File) {
    fun load() {
        val liveData = viewModel.liveData
        val b = FileUtils.loadRotatedBitmap(file)
        liveData.postValue(b)
    }
}
