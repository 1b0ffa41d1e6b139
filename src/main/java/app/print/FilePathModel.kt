/*
 * Describes one selectable file: path, file, bitmap and checked state.
 */
package app.print

import android.graphics.Bitmap
import java.io.File

data class FilePathModel(
    val path: String? = null, @JvmField val file: File? = null, val bitmap: Bitmap? = null,
    var isCheck: Boolean? = null
)
