/*
 * Adds a newly captured photo to the shared gallery list held on AnalyticsLogger, then posts that
 * list to the gallery view model on the main thread.
 */
package app.photos

import app.draw.AnalyticsLogger
import app.print.FileUtils
import app.print.FilePathModel
import com.example.printerapp.viewmodels.GalleryViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CapturedPhotoLoader(private val file: File, private val viewModel: GalleryViewModel) {
    suspend fun load() {
        FileUtils.externalContentUri
        FileUtils.loadRotatedBitmap(file)
        val galleryImages = AnalyticsLogger.galleryImages
        // Insert right after the leading placeholder entry
        galleryImages?.add(1, FilePathModel(file.path, file))
        // A new copy of the list replaces the shared one. If the shared list was null, it stays
        // null and null is posted.
        AnalyticsLogger.galleryImages = galleryImages?.let { ArrayList<FilePathModel?>(it) }
        withContext(Dispatchers.Main) {
            viewModel.imagesLiveData.postValue(AnalyticsLogger.galleryImages)
        }
    }
}
