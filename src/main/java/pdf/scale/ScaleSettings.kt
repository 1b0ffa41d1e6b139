/*
 * A single mutable value shared across the whole process, read and written directly.
 */
package pdf.scale

object ScaleSettings {
    var scaleType = "maintain_aspect_ratio"
}
