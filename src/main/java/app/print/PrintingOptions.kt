package app.print

/**
 * A label with an icon resource ID.
 */
data class PrintingOptions(val name: String, val icon: Int)
