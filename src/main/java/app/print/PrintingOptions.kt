/*
 * Holds a print option's display name and its icon as an Int.
 */
package app.print

data class PrintingOptions(@JvmField val name: String, val icon: Int)
