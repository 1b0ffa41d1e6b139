/*
 * Collects file helpers for the printing screens. These are a temp directory under app-specific
 * pictures storage, a recursive delete that then asks the media scanner to rescan, a decoder that
 * returns an upright bitmap from EXIF orientation, and MediaStore query constants. The object
 * holds no mutable state, and each function works on its own arguments.
 */
package app.print

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Content URI of the MediaStore files table on the external volume, for use with the
     * projection below.
     */
    val externalContentUri: Uri = MediaStore.Files.getContentUri("external")

    @JvmStatic
    fun getTempDirectory(context: Context?): File {
        // If context is null, or getExternalFilesDir returns null, the parent is null and
        // java.io.File builds the plain relative path "AirPrintTemp". The directory is only named
        // here, not created.
        return File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AirPrintTemp"
        )
    }

    /**
     * Deletes children before their directory, because a non-empty directory cannot be deleted.
     * The result is true only if every delete below succeeded, and false for a null or missing
     * file.
     */
    fun deleteRecursively(context: Context?, file: File?): Boolean {
        println("")
        return if (file?.exists() == true) {
            var deleted = true
            if (file.isDirectory) {
                val files = file.listFiles()
                // The infix and does not short-circuit, so later children are still deleted after
                // one fails.
                for (c in files) deleted = deleted and deleteRecursively(context, c)
                // file.delete() comes first so the directory delete is always tried, even after a
                // child failed.
                deleted = file.delete() and deleted
            } else if (file.isFile) deleted = file.delete()
            // Recursive calls pass the same context, so a rescan of the external storage root is
            // requested for each existing entry, not once per top-level call.
            if (context != null) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(
                        Environment.getExternalStorageDirectory().toString()
                    ),
                    null,
                    MediaScanCompletionListener()
                )
            }
            deleted
        } else {
            false
        }
    }

    /**
     * Returns the image decoded, downsampled if very large, and rotated upright. It returns null
     * when decoding fails or an IOException is thrown.
     */
    fun loadRotatedBitmap(file: File?): Bitmap? {
        val bitmap: Bitmap
        try {
            val exif = file?.absolutePath?.let { ExifInterface(it) }
            var rotation = 0
            // A null file gives a null exif, so no branch matches and rotation stays 0. Flipped or
            // transposed orientations also leave 0.
            when (exif?.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
            }
            val matrix = Matrix().apply {
                postRotate(rotation.toFloat())
            }
            // A file that does not decode as an image gives null, as an IOException does.
            val bitmap1 = BitmapFactory.decodeFile(
                file?.path, null
            ) ?: return null
            Log.d(
                "TAG", "getScannedImageBitmap: >>" + bitmap1.width + "//" + bitmap1.height + "//" + (bitmap1.width > 5000)
            )
            // Either side over 5000 triggers a second decode with inSampleSize 2, which halves
            // both sides, e.g. 6000x4000 becomes 3000x2000.
            bitmap = if (bitmap1.width > 5000 || bitmap1.height > 5000) {
                val options = BitmapFactory.Options().apply {
                    inSampleSize = 2
                }
                BitmapFactory.decodeFile(
                    file?.path, options
                )
            } else {
                bitmap1
            }
            Log.d("TAG", "getScannedImageBitmap: >>" + bitmap.width + "//" + bitmap.height)
            // With filtering on, the matrix rotation swaps sides for 90 or 270, e.g. 3000x2000
            // becomes 2000x3000.
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d("TAG", "getScannedImageBitmap: >>exception" + e.message)
        }
        return null
    }

    /**
     * Column projection for MediaStore file queries: id, name, data path, date taken, MIME type
     * and bucket id and name.
     */
    val mediaProjection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DATE_TAKEN,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.BUCKET_ID,
        MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
    )
}
