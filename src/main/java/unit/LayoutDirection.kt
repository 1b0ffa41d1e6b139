/*
 * Text and layout direction, left-to-right or right-to-left.
 */
package unit

enum class LayoutDirection { Ltr, Rtl }
