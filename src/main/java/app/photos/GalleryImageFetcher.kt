/*
 * Queries MediaStore for image entries, newest first by date taken, and keeps the paths that look
 * like JPEG files. The result replaces the shared gallery list on AnalyticsLogger and is posted to
 * selectedLiveData on the main thread. The list starts with an empty placeholder, so real photos
 * begin at index 1, where CapturedPhotoLoader inserts new captures.
 */
package app.photos

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import app.draw.AnalyticsLogger
import app.print.FileUtils
import app.print.FilePathModel
import com.example.printerapp.viewmodels.GalleryViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryImageFetcher(private val viewModel: GalleryViewModel) {
    suspend fun fetch() {
        FileUtils.externalContentUri
        val context: Context = viewModel.context

        val images = ArrayList<FilePathModel>()
        // Leading placeholder entry
        images.add(FilePathModel())
        try {
            context.getContentResolver()
                .query(
                    FileUtils.externalContentUri,
                    FileUtils.mediaProjection,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // The path is read from column index 2 of FileUtils.mediaProjection.
                        val imagePath = cursor.getString(2)
                        val filePath = File(imagePath)
                        // This is a substring test on the whole path, so a folder name containing
                        // jpg also passes.
                        if (imagePath.contains("jpg") || imagePath.contains("JPG") || imagePath.contains(
                                "jpeg"
                            ) || imagePath.contains("JPEG")
                        ) {
                            images.add(FilePathModel(imagePath, filePath))
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("AppUtil", "getAllGalleryImages A13 :>. " + images.size)
        AnalyticsLogger.galleryImages = ArrayList<FilePathModel?>(images)
        withContext(Dispatchers.Main) {
            viewModel.selectedLiveData.postValue(AnalyticsLogger.galleryImages)
        }
    }
}
