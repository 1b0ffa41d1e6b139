/*
 * One process-wide mutable setting; any write is seen by every reader.
 */
package pdf.options

object AspectRatio {
    var mode = "maintain_aspect_ratio"
}
