/*
 * Drives GalleryViewModel against a fake media store that holds three file paths, runs loadImages,
 * and waits for the listing to appear in selectedLiveData. The listing must start with a null
 * entry for the camera tile, keep only the .jpg and .JPEG paths, and match
 * AnalyticsLogger.galleryImages. A CapturedPhotoLoader run on the IO dispatcher must then put the
 * captured file right after the null entry in imagesLiveData.
 */
package app.photos

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.draw.AnalyticsLogger
import app.print.DeleteDialog
import app.print.FilePathModel
import com.example.printerapp.viewmodels.GalleryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's media store: keeps the inserted rows and answers every query with them. */
class FakeMediaStore : ContentProvider() {
    private val rows = ArrayList<ContentValues>()
    override fun onCreate() = true
    /**
     * Columns come from the projection, so the caller must name them; a column that a stored row
     * lacks comes back as null from ContentValues.get.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row.get(it) }) } }
    /**
     * The given uri is returned unchanged, so no per-row id is ever produced.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri { rows.add(values!!); return uri }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class GalleryImagesTest {
    /**
     * Polls up to 200 times. Each round drains the main looper, returns the first non-null read,
     * then sleeps 25 ms, so the wait is bounded to about 5 seconds plus the idling.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(25) }
        // fail always throws; the throw after it only gives the block a non-returning end so that
        // await type-checks.
        fail("timed out"); throw AssertionError()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theGalleryListsTheDeviceJpegsAfterTheCameraTileAndACaptureGoesFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the fake under "media", the MediaStore authority, so the content-resolver
        // insert below and the view model's queries both reach it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        listOf("/p/a.jpg", "/p/b.png", "/p/c.JPEG").forEach { path ->
            app.contentResolver.insert(MediaStore.Files.getContentUri("external"),
                ContentValues().apply { put(MediaStore.Files.FileColumns.DATA, path) })
        }
        val viewModel = GalleryViewModel(app, DeleteDialog())
        viewModel.loadImages()
        val listed = await { viewModel.selectedLiveData.value } as List<FilePathModel?>
        assertEquals(listOf(null, "/p/a.jpg", "/p/c.JPEG"), listed.map { it?.path })
        assertEquals(listed, AnalyticsLogger.galleryImages)

        val photo = File(app.filesDir, "1_AirPrint.png")
        // The loader runs on the IO dispatcher in the view model's scope, so its result is awaited
        // through imagesLiveData rather than read at once.
        viewModel.viewModelScope.launch(Dispatchers.IO) { CapturedPhotoLoader(photo, viewModel).load() }
        val withPhoto = await { viewModel.imagesLiveData.value } as List<FilePathModel?>
        assertEquals(listOf(null, photo.path, "/p/a.jpg", "/p/c.JPEG"), withPhoto.map { it?.path })
    }
}
