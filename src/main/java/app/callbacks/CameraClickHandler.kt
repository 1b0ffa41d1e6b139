/*
 * Starts a camera capture into a new file: makes sure an Images folder exists under the app's
 * files directory, stores a timestamped PNG target in the fragment's cameraFile, and launches the
 * capture intent with that file's FileProvider URI through the fragment's cameraLauncher.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.print.FileUtils
import java.io.File

class CameraClickHandler(private val fragment: ImagePickerFragment) : Function0<Unit> {
    override fun invoke() {
        FileUtils.externalContentUri

        val directory = File(fragment.context?.filesDir, "Images")
        if (!directory.exists()) {
            directory.mkdir()
        }

        // The millisecond timestamp keeps each capture's file name distinct from earlier captures
        // in the same folder.
        fragment.cameraFile = File(directory, "${System.currentTimeMillis()}_AirPrint.png")

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri: Uri? = fragment.context?.let { ctx ->
            FileProvider.getUriForFile(
                ctx,
                "${fragment.context?.packageName}.provider",
                fragment.cameraFile!!
            )

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        fragment.cameraLauncher.launch(intent)

    }
}
