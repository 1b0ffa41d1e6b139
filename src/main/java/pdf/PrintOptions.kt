/*
 * Plain mutable settings; each alias property is a Kotlin delegate to a primary one, so setting
 * orientation changes colorMode and the other way round.
 */
package pdf

/**
 * Options for PdfCreateTask. The scan and the preview screens name the same slots differently;
 * each pair of names shares one value.
 */
class PrintOptions {
    var colorMode = 0
    var margin: String? = null
    var pageSize = "A4"
    var isFitToPage = false
    var images = ArrayList<String>()
    var position = -1
    var orientation by this::colorMode
    var scale by this::margin
    var paperSize by this::pageSize
    /**
     * Renames this setter, whose default JVM name setFitToPage would clash with the setter Kotlin
     * generates for isFitToPage.
     */
    @set:JvmName("setFitToPageAlias")
    var fitToPage by this::isFitToPage
    var layoutMode by this::images
    var selectedIndex by this::position
    var marginTop = 0
    var marginBottom = 0
    var marginLeft = 0
    var marginRight = 0
    var aspectRatio: String? = null
    var pageNumberStyle: String? = null
    var watermark: Any? = null
    var fileName = ""
}
