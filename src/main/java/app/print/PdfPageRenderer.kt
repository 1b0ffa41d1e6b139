/*
 * Rasterizes one PDF page to a bitmap of a requested width, keeping the page's aspect ratio, on a
 * white background, then closes the page.
 */
package app.print

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

object PdfPageRenderer {
    fun renderPageToBitmap(page: PdfRenderer.Page, desiredWidth: Int): Bitmap {
        // e.g. page 612x792 at desiredWidth 1224 gives scale 2 and a 1224x1584 bitmap.
        val scale = desiredWidth.toFloat() / page.width
        // use closes the page, so callers must not touch it afterwards.
        page.use {
            val bitmap = Bitmap.createBitmap(
                desiredWidth, (page.height * scale).toInt(), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            page.render(
                bitmap,
                null,
                null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            )
            return bitmap
        }
    }
}
