/*
 * Adds a 1-pixel gap on the left, right and bottom of every RecyclerView item, and on top only for
 * the item at position 0. Adjacent items in a vertical list are therefore separated by 1 pixel,
 * not 2.
 */
package app.print

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

    val spacing: Int = 1


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = spacing
        outRect.bottom = spacing
        // Layout position 0 keeps its top offset. Every other item drops it, because the item
        // above already supplies a bottom offset.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing
        } else {
            outRect.top = 0
        }
    }
}
