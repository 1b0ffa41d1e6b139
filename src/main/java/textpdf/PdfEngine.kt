/*
 * Reads the whole text file at the uri's path and writes it as one paragraph into a PDF Document.
 * The page size, orientation, margins and font size come from PdfOptions, and the stream closes
 * after the document does.
 */
package textpdf

import android.content.Context
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream

/** Writes a text file as a PDF into filesDir/DocFiles, where the print history lists it. */
class PdfEngine(private val context: Context?) {

    /** Returns the PDF's path. */
    fun convert(options: PdfOptions): String {
        val text = File(options.uri.path!!).readText()
        val dir = File(context!!.filesDir, "DocFiles").apply { mkdirs() }
        // An existing file with the same name is overwritten.
        val file = File(dir, "${options.name}.pdf")
        // A null size means A4, and any non-zero orientation rotates the page.
        var page = PageSize.getRectangle(options.size ?: "A4")
        if (options.orientation != 0) page = page.rotate()
        val m = options.margin.toFloat()
        val document = Document(page, m, m, m, m)
        FileOutputStream(file).use {
            PdfWriter.getInstance(document, it)
            document.open()
            // The font size scales from 12 points: scale 150 gives 18, and the default 100 gives
            // 12.
            document.add(Paragraph(text, Font(Font.HELVETICA, 12f * options.scale / 100)))
            document.close()
        }
        return file.path
    }
}
