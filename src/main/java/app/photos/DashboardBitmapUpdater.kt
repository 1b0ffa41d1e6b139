/*
 * Loads a rotated bitmap from the file into the dashboard preview, then sets the status to true on
 * the main thread.
 */
package app.photos

import app.print.FileUtils
import com.example.printerapp.viewmodels.DashboardViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardBitmapUpdater(
    private val file: File,
    private val viewModel: DashboardViewModel
) {
    suspend fun update() {
        val b = FileUtils.loadRotatedBitmap(file)
        // A failed load keeps the earlier preview bitmap, yet the status is still set to true.
        if (b != null) {
            viewModel.previewBitmap = b
        }
        withContext(Dispatchers.Main) {
            viewModel.statusLiveData.value.setValue(true)
        }
    }
}
