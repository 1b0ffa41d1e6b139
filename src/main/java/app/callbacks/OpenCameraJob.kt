/*
 * Empties the temp directory and clears the view model's source file, then creates a new
 * timestamped PNG file there and stores it in both the fragment and the view model. It wraps that
 * file in a FileProvider content URI and passes it to the camera intent as the output target. File
 * work runs on the caller's dispatcher, and only the launch moves to the main thread.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import app.print.FileUtils
import com.example.printerapp.ui.fragments.ScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Clears the temp directory, prepares a new image file and launches the camera on the main thread.
suspend fun openCameraJob(context: ScanFragment) {
    Log.d("ScanFragment", "openCamera A13 : " + Thread.currentThread().name)
    FileUtils.deleteRecursively(context.context,FileUtils.getTempDirectory(context.context),)
    context.dashboardViewModel?.sourceFile = null
    val file: File = FileUtils.getTempDirectory(context.context)
    // mkdir creates only the last directory level, so the temp directory's parent must already
    // exist.
    if (!file.exists()) file.mkdir()
    context.tempFile =
        File(file, System.currentTimeMillis().toString() + "scanned_Image.png")
    context.dashboardViewModel?.sourceFile = context.tempFile
    Log.d("TAG", "cameraActivityResultLauncher: >> on click" + context.tempFile)
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // photoURI stays null if the fragment has no context; tempFile is non-null because it was
    // assigned just above.
    val photoURI: Uri? = context.context?.let {
        FileProvider.getUriForFile(
            it,
            context.context?.packageName + ".provider",
            context.tempFile!!
        )
    }
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
    withContext(Dispatchers.Main) {
        context.scanLauncher.launch(cameraIntent)
    }
}
