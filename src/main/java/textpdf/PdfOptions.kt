/*
 * Immutable settings that PdfEngine.convert reads. Builder holds the defaults: A4, portrait, 100
 * percent and 36-point margins, which is half an inch.
 */
package textpdf

import android.content.Context
import android.net.Uri

/**
 * A text file (uri) to write as the PDF "name": size is a page size name ("A4"), orientation 0 is
 * portrait and any other value landscape, scale is the text size in percent, margin in points.
 */
class PdfOptions(
    val name: String?, val size: String?, val uri: Uri, val orientation: Int, val scale: Int, val margin: Int
) {
    class Builder(context: Context?) {
        var name: String? = null
        var size: String? = "A4"
        var orientation = 0
        var scale = 100
        var margin = 36
    }
}
